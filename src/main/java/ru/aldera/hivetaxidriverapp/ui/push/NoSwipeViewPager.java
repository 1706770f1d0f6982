/*
 * A ViewPager whose swiping can be turned off. When swiping is disabled, both onTouchEvent and
 * onInterceptTouchEvent return false, so the pager neither scrolls nor takes touches from its
 * children.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoSwipeViewPager extends ViewPager {

    /**
     * Only the XML constructor sets this to true. A pager built with the one-argument constructor
     * starts with false and cannot swipe until setSwipeEnabled(true) is called.
     */
    private boolean swipeEnabled;

    public NoSwipeViewPager(Context context) {
        super(context);
    }

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.swipeEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.swipeEnabled) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }
}
