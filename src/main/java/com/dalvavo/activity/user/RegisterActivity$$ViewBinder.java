/*
 * Wires RegisterActivity's views and click handlers from the layout. bind looks up each id, stores
 * the cast view in the matching field, and attaches debounced listeners that call sendCode,
 * register and deal. unbind nulls the stored fields afterwards.
 */
package com.dalvavo.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvavo.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, so every id here must exist.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.edit_login, "field 'edit_login'");
    target.edit_login = finder.castView(view, R.id.edit_login, "field 'edit_login'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'edit_password'");
    target.edit_password = finder.castView(view, R.id.edit_password, "field 'edit_password'");
    view = finder.findRequiredView(source, R.id.edit_smscode, "field 'edit_smscode'");
    target.edit_smscode = finder.castView(view, R.id.edit_smscode, "field 'edit_smscode'");
    // acb_sendcode is both kept in a field and given a click listener, so the same view variable
    // serves both before it is reused.
    view = finder.findRequiredView(source, R.id.acb_sendcode, "field 'acb_sendcode' and method 'sendCode'");
    target.acb_sendcode = finder.castView(view, R.id.acb_sendcode, "field 'acb_sendcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = finder.findRequiredView(source, R.id.accb_deal, "field 'accb_deal'");
    target.accb_deal = finder.castView(view, R.id.accb_deal, "field 'accb_deal'");
    // The register and notice buttons only get listeners and are not stored, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.bt_register, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_deal, "method 'deal'");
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
