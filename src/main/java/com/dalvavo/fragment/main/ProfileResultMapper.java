/*
 * Stateless RxJava Func1 singleton. It casts each emitted item to BaseModel and returns what
 * ProfileFragment.decodeResponse makes of it.
 */
package com.dalvavo.fragment.main;

import com.dalvavo.network.model.BaseModel;

import rx.functions.Func1;

final class ProfileResultMapper implements Func1 {
  private static final ProfileResultMapper INSTANCE = new ProfileResultMapper();

  private ProfileResultMapper() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object model) {
    return ProfileFragment.decodeResponse((BaseModel)model);
  }
}
