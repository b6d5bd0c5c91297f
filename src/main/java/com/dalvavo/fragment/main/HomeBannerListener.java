/*
 * Adapts the slider library's click interface to HomeFragment, so the fragment handles banner
 * clicks without implementing the listener itself. Instances come only from create(), and each is
 * bound to one fragment for its lifetime.
 */
package com.dalvavo.fragment.main;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener;

/**
 * Hands each slider passed to onSliderClick() to the fragment's onSliderItemClick.
 */
final class HomeBannerListener implements OnSliderClickListener {
  private final HomeFragment fragment;

  private HomeBannerListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static OnSliderClickListener create(HomeFragment fragment) {
    return new HomeBannerListener(fragment);
  }

  @Override
  public void onSliderClick(BaseSliderView slider) {
    fragment.onSliderItemClick(slider);
  }
}
