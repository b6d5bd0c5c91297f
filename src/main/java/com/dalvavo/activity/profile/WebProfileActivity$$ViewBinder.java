/*
 * Binds and clears WebProfileActivity's webView field for ButterKnife: bind looks up R.id.webView
 * and fails if it is absent, and unbind sets the field back to null.
 */
package com.dalvavo.activity.profile;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.dalvavo.R;

public class WebProfileActivity$$ViewBinder<T extends WebProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
