/*
 * Pages a RecyclerView one item at a time with a PagerSnapHelper and turns layout events into page
 * events. The scroll overrides store each scroll delta in drift, and a child-attach listener reads
 * it when a page view detaches. When scrolling goes idle, the page the snap helper settled on is
 * reported. Both helpers are added when the RecyclerView attaches, and the child listener is
 * removed on detach.
 */
package com.jaltara.yumingshi.widget.viewpage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Linear layout manager that pages one full item at a time (like a vertical pager) and reports
 * page changes to an OnViewPagerListener.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    /** Sign of the last scroll: positive towards the following pages. */
    private int drift;

    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // This fires whenever a view attaches while it is the only child, as happens when the
            // first page is laid out.
            if (listener != null && getChildCount() == 1) {
                listener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (listener != null) {
                // A drift of 0, before any scroll has happened, counts as moving to the next page.
                listener.onPageRelease(drift >= 0, getPosition(view));
            }
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // SnapHelper.attachToRecyclerView throws when another fling listener is already set, so
        // the helper is attached only to a view that has none.
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null) {
                int position = getPosition(snapView);
                // For example, with 5 items, settling on position 4 reports isBottom as true.
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A positive dy scrolls towards later items; a drift of -30 makes the next detached page
        // report isNext as false.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
