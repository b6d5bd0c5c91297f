/*
 * Adapts a LoginActivity into an untyped RxJava Func1, so a stream can map each BaseModel through
 * handleLoginResult.
 */
package com.dalvavo.activity.user;

import com.dalvavo.network.model.BaseModel;

import rx.functions.Func1;

/** Passes the API response to the login screen's result handler. */
final class LoginResultMapper implements Func1 {
  private final LoginActivity activity;

  private LoginResultMapper(LoginActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(LoginActivity activity) {
    return new LoginResultMapper(activity);
  }

  @Override public Object call(Object o) {
    // Any non-BaseModel item makes this cast throw ClassCastException.
    return activity.handleLoginResult((BaseModel) o);
  }
}
