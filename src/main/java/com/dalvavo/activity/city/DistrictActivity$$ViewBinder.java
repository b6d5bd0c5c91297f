package com.dalvavo.activity.city;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvavo.R;

/**
 * Fills recyclerView and toolbar from activity_city. findRequiredView throws if either view id is
 * missing there.
 */
public class DistrictActivity$$ViewBinder<T extends DistrictActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Releases the view references after unbind in onDestroy.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.toolbar = null;
  }
}
