/*
 * ButterKnife view binder for StoreFragment. bind looks up the required web_view in the source and
 * assigns it to target.webView, and fails if the view is absent. unbind clears that field.
 */
package com.dalvavo.fragment.main;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvavo.R;

public class StoreFragment$$ViewBinder<T extends StoreFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
  }

  @Override public void unbind(T target) {

    target.webView = null;
  }
}
