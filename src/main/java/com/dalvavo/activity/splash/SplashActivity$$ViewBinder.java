/*
 * Looks up SplashActivity's required sdv_splash view and stores it in that field during bind;
 * unbind clears the field again.
 */
package com.dalvavo.activity.splash;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvavo.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_splash, "field 'sdv_splash'");
    target.sdv_splash = finder.castView(view, R.id.sdv_splash, "field 'sdv_splash'");
  }

  @Override public void unbind(T target) {
    target.sdv_splash = null;
  }
}
