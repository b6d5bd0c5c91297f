/*
 * Redraws whenever its pager selects a page. setViewPager must be called before anything is drawn,
 * and the adapter's page count is read again on every draw.
 */
package com.dalvavo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.dalvavo.utility.DimenUtil;

/**
 * Draws one dot per page of its ViewPager, centred, and fills the dot of the current page.
 */
public class CirclePageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fixed at construction from the system density; the dot spacing below is four radii, which is
     * two diameters.
     */
    private final float radius = DimenUtil.dpToPx(3);
    private ViewPager viewPager;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Only a page selection triggers a redraw, so a change in the adapter's page count shows
        // at the next invalidate.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float gap = radius * 4;
        // Centres the row of dot centres. With width 200, radius 6 and 3 pages, the gap is 24 and
        // x is (200 - 48) / 2 = 76, which puts dots at 76, 100 and 124.
        float x = (getWidth() - gap * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == viewPager.getCurrentItem() ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == viewPager.getCurrentItem() ? Color.DKGRAY : Color.GRAY);
            canvas.drawCircle(x + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
