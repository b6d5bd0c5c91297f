package com.dalvavo.activity.splash;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter that serves GuideActivity's pageViews list directly, so its count follows that
 * list. instantiateItem adds the stored view and returns it as the page key, which is why
 * isViewFromObject compares by identity. Each page gets a click listener that opens the splash
 * screen only while the activity's canFinish flag is set.
 */
class GuidePagerAdapter extends PagerAdapter {

    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity activity) {
        this.activity = activity;
    }

    final void onPageClicked(View v) {
        if (activity.canFinish) {
            activity.gotoSplash();
        }
    }

    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        activity.pageViews.get(position).setOnClickListener(this::onPageClicked);
        container.addView(activity.pageViews.get(position));
        return activity.pageViews.get(position);
    }

}
