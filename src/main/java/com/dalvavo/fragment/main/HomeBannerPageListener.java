/*
 * Same slider click interface as HomeBannerListener, but each click is routed to a different
 * fragment method. Instances come only from create(), and each is bound to one fragment.
 */
package com.dalvavo.fragment.main;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener;

/**
 * Hands each slider passed to onSliderClick() to the fragment's handleSliderClick.
 */
final class HomeBannerPageListener implements OnSliderClickListener {
  private final HomeFragment fragment;

  private HomeBannerPageListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static OnSliderClickListener create(HomeFragment fragment) {
    return new HomeBannerPageListener(fragment);
  }

  @Override
  public void onSliderClick(BaseSliderView slider) {
    fragment.handleSliderClick(slider);
  }
}
