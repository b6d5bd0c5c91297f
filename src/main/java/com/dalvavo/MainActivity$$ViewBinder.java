package com.dalvavo;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558533, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, 2131558533, "field 'mToolbar'");
    view = finder.findRequiredView(source, 2131558535, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, 2131558535, "field 'mRadioGroup'");
  }

  /**
   * Clears the references so views are not held after unbind.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRadioGroup = null;
  }
}
