package com.dalvavo.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558533, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, 2131558533, "field 'mToolbar'");
    view = finder.findRequiredView(source, 2131558556, "field 'edit_login'");
    target.edit_login = finder.castView(view, 2131558556, "field 'edit_login'");
    view = finder.findRequiredView(source, 2131558557, "field 'edit_password'");
    target.edit_password = finder.castView(view, 2131558557, "field 'edit_password'");
    view = finder.findRequiredView(source, 2131558558, "field 'edit_smscode'");
    target.edit_smscode = finder.castView(view, 2131558558, "field 'edit_smscode'");
    view = finder.findRequiredView(source, 2131558559, "field 'acb_sendcode' and method 'sendCode'");
    target.acb_sendcode = finder.castView(view, 2131558559, "field 'acb_sendcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = finder.findRequiredView(source, 2131558624, "field 'accb_deal'");
    target.accb_deal = finder.castView(view, 2131558624, "field 'accb_deal'");
    view = finder.findRequiredView(source, 2131558626, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, 2131558625, "method 'deal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deal();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.edit_login = null;
    target.edit_password = null;
    target.edit_smscode = null;
    target.acb_sendcode = null;
    target.accb_deal = null;
  }
}
