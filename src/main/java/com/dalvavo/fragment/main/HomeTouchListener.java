/*
 * Forwards each touch event on the view to HomeFragment.onSliderTouch and returns its result,
 * which tells Android whether the event was consumed.
 */
package com.dalvavo.fragment.main;

import android.view.MotionEvent;
import android.view.View;

final class HomeTouchListener implements View.OnTouchListener {
  private final HomeFragment fragment;

  private HomeTouchListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(HomeFragment fragment) {
    return new HomeTouchListener(fragment);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return fragment.onSliderTouch(view,event);
  }
}
