package com.dalvavo.activity.city;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Fills recyclerView and toolbar. findRequiredView throws if either id is absent from
 * activity_city.
 */
public class CityActivity$$ViewBinder<T extends CityActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558541, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131558541, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131558533, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131558533, "field 'toolbar'");
  }

  /**
   * Releases the view references after unbind in onDestroy.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.toolbar = null;
  }
}
