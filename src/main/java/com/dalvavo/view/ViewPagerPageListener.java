/*
 * Named alias of ViewPager.OnPageChangeListener that adds no methods.
 */
package com.dalvavo.view;

import android.support.v4.view.ViewPager;

public interface ViewPagerPageListener extends ViewPager.OnPageChangeListener {
}
