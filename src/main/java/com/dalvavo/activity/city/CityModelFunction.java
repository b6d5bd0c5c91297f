/*
 * Wraps CityActivity.extractData as an RxJava Func1; call casts each input to BaseModel, so an
 * input of any other type throws ClassCastException.
 */
package com.dalvavo.activity.city;

import rx.functions.Func1;
import com.dalvavo.network.model.BaseModel;

final class CityModelFunction implements Func1 {

  private final CityActivity activity;

  private CityModelFunction(CityActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(CityActivity activity) {
    return new CityModelFunction(activity);
  }

  @Override
  public Object call(Object model) {
    return activity.extractData((BaseModel) model);
  }
}
