/*
 * Pins the last sticky-tagged view scrolled past the top by drawing a copy of it over the content.
 * onLayout collects the tagged views again from the single child. onLayout and onScrollChanged
 * both call updateSticky, which picks the view to pin and how far the next sticky view pushes it
 * up. dispatchDraw paints the copy after the children, and dispatchTouchEvent moves touches that
 * start on it to where the view really lies.
 */
package com.selvonix.wlwsdk.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * ScrollView whose descendants tagged "sticky" (android:tag="sticky") stay pinned to its top once
 * scrolled past, until the next sticky view pushes them away. Touches on a pinned view reach the
 * view itself.
 */
public class StickyScrollView extends ScrollView {

    public static final String STICKY_TAG = "sticky";

    private final List<View> mStickyViews = new ArrayList<>();
    private View mCurrentSticky;
    private float mStickyOffset;
    private boolean mRedirectTouch;
    private float mTouchOffset;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mStickyViews.clear();
        if (getChildCount() > 0) {
            collectSticky(getChildAt(0));
        }
        updateSticky();
    }

    private void collectSticky(View view) {
        // A tagged view ends the search down its branch, so a sticky view nested inside another is
        // not collected.
        if (STICKY_TAG.equals(view.getTag())) {
            mStickyViews.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectSticky(group.getChildAt(i));
            }
        }
    }

    /** Top of view in the scroll content's coordinates. */
    private int topInContent(View view) {
        int top = view.getTop();
        View parent = (View) view.getParent();
        // Adds up tops along the parent chain up to this ScrollView. getTop does not include
        // scrolling, so the result is a position in the content.
        while (parent != null && parent != this) {
            top += parent.getTop();
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return top;
    }

    private int leftInContent(View view) {
        int left = view.getLeft();
        View parent = (View) view.getParent();
        while (parent != null && parent != this) {
            left += parent.getLeft();
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return left;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky();
    }

    private void updateSticky() {
        View current = null;
        View next = null;
        int scrollY = getScrollY();
        for (View view : mStickyViews) {
            if (view.getVisibility() != VISIBLE) {
                continue;
            }
            int top = topInContent(view);
            // current is the lowest visible sticky view whose top is at or above the scroll
            // position; next is the highest one still below it. Views that are invisible or gone
            // are skipped.
            if (top <= scrollY) {
                if (current == null || top > topInContent(current)) {
                    current = view;
                }
            } else if (next == null || top < topInContent(next)) {
                next = view;
            }
        }
        mStickyOffset = 0;
        if (current != null && next != null) {
            int distance = topInContent(next) - scrollY;
            // When next comes within current's height, the pinned copy moves up by the overlap:
            // height 50 with next 30 px below the top gives offset -20. When next is farther away,
            // the offset stays 0.
            mStickyOffset = Math.min(0, distance - current.getHeight());
        }
        mCurrentSticky = current;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mCurrentSticky != null) {
            canvas.save();
            // Drawn after the children so it covers the real content. The canvas here is in
            // content coordinates, hence the getScrollY term.
            canvas.translate(leftInContent(mCurrentSticky), getScrollY() + mStickyOffset);
            canvas.clipRect(0, 0, mCurrentSticky.getWidth(), mCurrentSticky.getHeight());
            mCurrentSticky.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Decided once at ACTION_DOWN, so either the whole gesture is shifted or none of it.
            // The test uses the pinned copy's rectangle on screen.
            mRedirectTouch = mCurrentSticky != null
                    && ev.getY() <= mCurrentSticky.getHeight() + mStickyOffset
                    && ev.getX() >= leftInContent(mCurrentSticky)
                    && ev.getX() <= leftInContent(mCurrentSticky) + mCurrentSticky.getWidth();
            mTouchOffset = mRedirectTouch
                    ? topInContent(mCurrentSticky) - getScrollY() - mStickyOffset : 0;
        }
        if (mRedirectTouch) {
            // Move the touch onto the pinned view's real place in the content.
            ev.offsetLocation(0, mTouchOffset);
        }
        return super.dispatchTouchEvent(ev);
    }
}
