/*
 * Serves prebuilt GridViews as pager pages. addGridView appends a page, and the pager attaches and
 * detaches that same instance as the page comes into and goes out of range.
 */
package com.dalvavo.fragment.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/** One pager page per added grid. */
public class GridViewPagerAdapter extends PagerAdapter {
    private final List<GridView> gridViews = new ArrayList<>();

    public void addGridView(GridView gridView) {
        gridViews.add(gridView);
    }

    @Override
    public int getCount() {
        return gridViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The pages are the views themselves, so comparing identity is enough to match a view to
        // its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(gridViews.get(position));
        return gridViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view is required because instantiateItem adds this same instance again
        // later, and a view can have only one parent.
        container.removeView((View) object);
    }
}
