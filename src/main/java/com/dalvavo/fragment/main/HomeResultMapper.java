/*
 * Stateless RxJava Func1 singleton. It casts each emitted item to BaseModel and returns what
 * HomeFragment.decodeModelData makes of it.
 */
package com.dalvavo.fragment.main;

import com.dalvavo.network.model.BaseModel;

import rx.functions.Func1;

final class HomeResultMapper implements Func1 {
  private static final HomeResultMapper INSTANCE = new HomeResultMapper();

  private HomeResultMapper() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object model) {
    return HomeFragment.decodeModelData((BaseModel)model);
  }
}
