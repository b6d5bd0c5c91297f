/*
 * Adapts a RegisterActivity into an untyped Func1, so each BaseModel passes through
 * handleResponse, which finishes on success, toasts, dismisses loading and returns data.
 */
package com.dalvavo.activity.user;

import com.dalvavo.network.model.BaseModel;

import rx.functions.Func1;

/** Passes the API response to the register screen's result handler. */
final class RegisterResultMapper implements Func1 {
  private final RegisterActivity activity;

  private RegisterResultMapper(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(RegisterActivity activity) {
    return new RegisterResultMapper(activity);
  }

  @Override public Object call(Object o) {
    // A non-BaseModel item makes this cast throw ClassCastException.
    return activity.handleResponse((BaseModel) o);
  }
}
