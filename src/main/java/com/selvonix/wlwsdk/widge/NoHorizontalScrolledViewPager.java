package com.selvonix.wlwsdk.widge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for the main screen: no swiping, and setCurrentItem jumps straight to the page
 * without the sliding animation.
 */
public class NoHorizontalScrolledViewPager extends ViewPager {

    public NoHorizontalScrolledViewPager(Context context) {
        super(context);
    }

    public NoHorizontalScrolledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
