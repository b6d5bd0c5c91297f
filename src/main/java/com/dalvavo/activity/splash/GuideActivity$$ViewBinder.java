/*
 * Wires GuideActivity's view pager once its layout is set. bind looks up the required pager,
 * stores it in mViewPager and forwards each selected page index to pageChange. unbind clears the
 * field. The other two pager callbacks do nothing.
 */
package com.dalvavo.activity.splash;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvavo.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager' and method 'pageChange'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int p0) {
        target.pageChange(p0);
      }

      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    });
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
  }
}
