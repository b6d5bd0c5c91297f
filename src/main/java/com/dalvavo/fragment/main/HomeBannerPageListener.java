package com.dalvavo.fragment.main;

import com.daimajia.slider.library.b.a_2;
import com.daimajia.slider.library.b.c_2;

/**
 * Hands each slider passed to a() to HomeFragment.access$6800 along with the fragment.
 */
final class HomeBannerPageListener implements c_2 {
  private final HomeFragment fragment;

  private HomeBannerPageListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static c_2 create(HomeFragment fragment) {
    return new HomeBannerPageListener(fragment);
  }

  @Override
  public void a(a_2 slider) {
    HomeFragment.access$6800(fragment,slider);
  }
}
