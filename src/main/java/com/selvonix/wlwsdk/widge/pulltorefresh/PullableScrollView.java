/*
 * A ScrollView that tells pull-to-refresh code whether it rests at its top (pull down, unless
 * switched off by setCanPullDown) or at its bottom (pull up).
 */
package com.selvonix.wlwsdk.widge.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 这个类继承自ScrollView ，重写了canPullDown和canPullUp两个方法，用于判断是否滑到了底部
 */
public class PullableScrollView extends ScrollView implements Pullable {

    private boolean isCanPullDown = true;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        if (isCanPullDown) {
            return getScrollY() == 0;
        }
        return false;
    }

    @Override
    public boolean canPullUp() {
        // The bottom is reached once scrollY hits the child's height minus the view's height: a
        // child of 1500 in a view of 1000 gives true from 500. A first child is required.
        return getScrollY() >= (getChildAt(0).getHeight() - getMeasuredHeight());
    }

    public void setCanPullDown(boolean canPullDown) {
        isCanPullDown = canPullDown;
    }
}
