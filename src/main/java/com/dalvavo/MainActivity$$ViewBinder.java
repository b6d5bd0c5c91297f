/*
 * Copies the toolbar and the bottom radio group from a MainActivity's view tree into its mToolbar
 * and mRadioGroup fields, casting each one to the field's type. unbind sets both fields back to
 * null. bind therefore needs the content view to be set already.
 */
package com.dalvavo;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvavo.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.bottomradiogroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.bottomradiogroup, "field 'mRadioGroup'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRadioGroup = null;
  }
}
