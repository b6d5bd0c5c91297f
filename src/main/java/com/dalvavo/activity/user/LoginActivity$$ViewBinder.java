/*
 * Binds the login screen's two input fields and sends clicks on the forgot-password, login and
 * register views to the matching methods of the screen. Only the inputs become fields; the three
 * buttons are looked up just to attach listeners.
 */
package com.dalvavo.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvavo.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_login, "field 'edit_login'");
    target.edit_login = finder.castView(view, R.id.edit_login, "field 'edit_login'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'edit_password'");
    target.edit_password = finder.castView(view, R.id.edit_password, "field 'edit_password'");
    view = finder.findRequiredView(source, R.id.forgotPassword, "method 'forgotPassword'");
    // DebouncingOnClickListener lets one click through, then ignores further clicks until the main
    // thread runs its pending posts, so a double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgotPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.acb_register, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register();
      }
    });
  }

  /**
   * Only the fields are cleared; nothing here removes the click listeners.
   */
  @Override public void unbind(T target) {
    target.edit_login = null;
    target.edit_password = null;
  }
}
