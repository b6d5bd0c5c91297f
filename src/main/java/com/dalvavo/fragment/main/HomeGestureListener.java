/*
 * Forwards each touch event on the view to HomeFragment.onPagerTouch and returns its result, which
 * tells Android whether the event was consumed.
 */
package com.dalvavo.fragment.main;

import android.view.MotionEvent;
import android.view.View;

final class HomeGestureListener implements View.OnTouchListener {
  private final HomeFragment fragment;

  private HomeGestureListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(HomeFragment fragment) {
    return new HomeGestureListener(fragment);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return fragment.onPagerTouch(view,event);
  }
}
