/*
 * Connects HomeFragment to its inflated layout. bind finds each required view id in source, casts
 * it into the matching field of target, and for the clickable ids sets a click listener that calls
 * the fragment's handler method. unbind sets the same view fields back to null. ButterKnife.bind
 * in HomeFragment.onCreateView reaches bind and ButterKnife.unbind in onDestroyView reaches
 * unbind, so the view fields hold views only between those two calls.
 */
package com.dalvavo.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import butterknife.internal.DebouncingOnClickListener;

import com.dalvavo.R;

/**
 * T is HomeFragment or a subclass, so every field assignment and handler call below is typed
 * against HomeFragment's package-private members.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if source has no view with the id, and castView throws if the view is
   * not of the field's type; the quoted text names the field or method in that error. Lookups run
   * top to bottom, so a throw leaves the fields assigned before it set and the rest untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener calls through target, not view, so the
    // reuse does not change which handler a click reaches.
    View view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.ll_title_bar, "field 'll_title_bar'");
    target.ll_title_bar = finder.castView(view, R.id.ll_title_bar, "field 'll_title_bar'");
    view = finder.findRequiredView(source, R.id.slider_banner, "field 'slider_banner'");
    target.slider_banner = finder.castView(view, R.id.slider_banner, "field 'slider_banner'");
    view = finder.findRequiredView(source, R.id.slider_ad, "field 'slider_ad'");
    target.slider_ad = finder.castView(view, R.id.slider_ad, "field 'slider_ad'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.ptr_frame, "field 'mPtrFrameLayout'");
    // tv_press_release is both a field and a click target: the field is assigned first, then the
    // same view gets a listener that calls bulletin. The sdv_ad3 to sdv_ad12 blocks below repeat
    // this pattern with ad3 to ad12.
    view = finder.findRequiredView(source, R.id.tv_press_release, "field 'tv_press_release' and method 'bulletin'");
    target.tv_press_release = finder.castView(view, R.id.tv_press_release, "field 'tv_press_release'");
    // DebouncingOnClickListener passes a click on to doClick and ignores further clicks until it
    // re-enables itself on the main thread, so a fast double tap reaches the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bulletin();
        }
      });
    view = finder.findRequiredView(source, R.id.sdv_release, "field 'sdv_release'");
    target.sdv_release = finder.castView(view, R.id.sdv_release, "field 'sdv_release'");
    view = finder.findRequiredView(source, R.id.sdv_ad3, "field 'sdv_ad3' and method 'ad3'");
    target.sdv_ad3 = finder.castView(view, R.id.sdv_ad3, "field 'sdv_ad3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ad3();
        }
      });
    view = finder.findRequiredView(source, R.id.sdv_ad4, "field 'sdv_ad4' and method 'ad4'");
    target.sdv_ad4 = finder.castView(view, R.id.sdv_ad4, "field 'sdv_ad4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ad4();
        }
      });
    view = finder.findRequiredView(source, R.id.sdv_ad6, "field 'sdv_ad6' and method 'ad6'");
    target.sdv_ad6 = finder.castView(view, R.id.sdv_ad6, "field 'sdv_ad6'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ad6();
        }
      });
    view = finder.findRequiredView(source, R.id.sdv_ad7, "field 'sdv_ad7' and method 'ad7'");
    target.sdv_ad7 = finder.castView(view, R.id.sdv_ad7, "field 'sdv_ad7'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ad7();
        }
      });
    view = finder.findRequiredView(source, R.id.sdv_ad5, "field 'sdv_ad5' and method 'ad5'");
    target.sdv_ad5 = finder.castView(view, R.id.sdv_ad5, "field 'sdv_ad5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ad5();
        }
      });
    view = finder.findRequiredView(source, R.id.sdv_ad8, "field 'sdv_ad8' and method 'ad8'");
    target.sdv_ad8 = finder.castView(view, R.id.sdv_ad8, "field 'sdv_ad8'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ad8();
        }
      });
    view = finder.findRequiredView(source, R.id.sdv_ad9, "field 'sdv_ad9' and method 'ad9'");
    target.sdv_ad9 = finder.castView(view, R.id.sdv_ad9, "field 'sdv_ad9'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ad9();
        }
      });
    view = finder.findRequiredView(source, R.id.sdv_ad10, "field 'sdv_ad10' and method 'ad10'");
    target.sdv_ad10 = finder.castView(view, R.id.sdv_ad10, "field 'sdv_ad10'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ad10();
        }
      });
    view = finder.findRequiredView(source, R.id.sdv_ad11, "field 'sdv_ad11' and method 'ad11'");
    target.sdv_ad11 = finder.castView(view, R.id.sdv_ad11, "field 'sdv_ad11'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ad11();
        }
      });
    view = finder.findRequiredView(source, R.id.sdv_ad12, "field 'sdv_ad12' and method 'ad12'");
    target.sdv_ad12 = finder.castView(view, R.id.sdv_ad12, "field 'sdv_ad12'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ad12();
        }
      });
    // ll_services_phone and ll_services_center are bound for clicks only: no field holds them, so
    // unbind has nothing to clear for them, and their handlers read serviceNum and platformNum at
    // click time.
    view = finder.findRequiredView(source, R.id.ll_services_phone, "method 'servicesPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.servicesPhone();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_services_center, "method 'platformPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.platformPhone();
        }
      });
  }

  /**
   * Nulls the twenty view fields that bind set and leaves the click listeners on their views. Any
   * HomeFragment code that still runs against these fields after this call, such as a late scroll
   * or network callback, finds null rather than a view.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.tv_location = null;
    target.ll_title_bar = null;
    target.slider_banner = null;
    target.slider_ad = null;
    target.mViewPager = null;
    target.indicator = null;
    target.mPtrFrameLayout = null;
    target.tv_press_release = null;
    target.sdv_release = null;
    target.sdv_ad3 = null;
    target.sdv_ad4 = null;
    target.sdv_ad6 = null;
    target.sdv_ad7 = null;
    target.sdv_ad5 = null;
    target.sdv_ad8 = null;
    target.sdv_ad9 = null;
    target.sdv_ad10 = null;
    target.sdv_ad11 = null;
    target.sdv_ad12 = null;
  }
}
