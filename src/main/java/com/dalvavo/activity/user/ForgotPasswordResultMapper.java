/*
 * Adapts a ForgotPasswordActivity into an untyped RxJava Func1, so a stream can map each emitted
 * BaseModel through the activity's handleResponse and pass on whatever that returns.
 */
package com.dalvavo.activity.user;

import com.dalvavo.network.model.BaseModel;

import rx.functions.Func1;

/** Passes the API response to the forgot-password screen's result handler. */
final class ForgotPasswordResultMapper implements Func1 {
  private final ForgotPasswordActivity activity;

  private ForgotPasswordResultMapper(ForgotPasswordActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(ForgotPasswordActivity activity) {
    return new ForgotPasswordResultMapper(activity);
  }

  @Override public Object call(Object o) {
    // An item that is not a BaseModel makes this cast throw ClassCastException.
    return activity.handleResponse((BaseModel) o);
  }
}
