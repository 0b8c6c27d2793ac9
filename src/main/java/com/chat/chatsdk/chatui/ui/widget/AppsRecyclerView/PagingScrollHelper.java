/*
 * Sums each onScrolled delta into offsetX and uses that running total to snap the list to page
 * boundaries. A page is the RecyclerView's width minus its left and right padding. A fling picks a
 * target page from the offset saved when the drag began, in the direction of the horizontal
 * velocity. Whenever scrolling goes idle off a boundary, the list is smooth-scrolled to the
 * nearest boundary. The page is recorded and reported only once the list rests exactly on a
 * boundary. setUpRecycleView must be called before anything scrolls, and updateLayoutManger zeroes
 * the shared counters.
 */
package com.chat.chatsdk.chatui.ui.widget.AppsRecyclerView;

import android.support.v7.widget.RecyclerView;

/**
 * Makes a horizontally scrolling RecyclerView move a whole page at a time: a fling turns to the
 * next or previous page and a drag settles on the nearest one. The listener hears the page index
 * whenever the page changes.
 */
public class PagingScrollHelper {
    private RecyclerView recyclerView;
    private onPageChangeListener pageChangeListener;
    /**
     * Horizontal scroll distance in pixels since the last reset, built only from onScrolled deltas
     * rather than read back from the view.
     */
    private int offsetX;
    /**
     * Offset captured when the user starts a drag, so the fling counts one page from where the
     * gesture began, not from where the finger let go.
     */
    private int startOffsetX;
    private int currentPage;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            offsetX += dx;
        }

        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                startOffsetX = offsetX;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int width = pageWidth();
                if (width <= 0) {
                    return;
                }
                // Example with width 1000: offsetX 1400 rounds to page 1 and scrolls by -400,
                // while 1600 rounds to page 2 and scrolls by +400. That smooth scroll ends in a
                // later idle event, which lands exactly on the boundary and takes the else branch.
                int page = Math.round((float) offsetX / width);
                if (offsetX != page * width) {
                    rv.smoothScrollBy(page * width - offsetX, 0);
                } else {
                    setCurrentPage(page);
                }
            }
        }
    };

    private final RecyclerView.OnFlingListener flingListener = new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            int width = pageWidth();
            if (width <= 0) {
                return false;
            }
            // Example with width 1000: a drag started at 2000 is page 2, so a positive velocity
            // targets page 3 and dx = 3000 - offsetX. A zero velocity returns to page 2. The
            // result is clamped below at 0.
            int page = Math.round((float) startOffsetX / width);
            if (velocityX > 0) {
                page++;
            } else if (velocityX < 0) {
                page--;
            }
            page = Math.max(0, page);
            int dx = page * width - offsetX;
            if (dx != 0) {
                recyclerView.smoothScrollBy(dx, 0);
            }
            // Returning true consumes the fling so RecyclerView runs no fling of its own. The
            // zero-width case above returns false and leaves the default fling.
            return true;
        }
    };

    public void setUpRecycleView(RecyclerView recyclerView) {
        // Detaches both listeners from a previously attached view so it no longer adds to the
        // shared offset counters.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
            this.recyclerView.setOnFlingListener(null);
        }
        this.recyclerView = recyclerView;
        recyclerView.setOnFlingListener(flingListener);
        recyclerView.addOnScrollListener(scrollListener);
        // The counters restart at zero for the newly attached view.
        updateLayoutManger();
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Starts counting from the first page again, after the layout manager is set or replaced.
     */
    public void updateLayoutManger() {
        offsetX = 0;
        startOffsetX = 0;
        currentPage = 0;
    }

    /**
     * Jumps to the page with this index.
     */
    public void scrollToPosition(int page) {
        if (recyclerView == null) {
            return;
        }
        // A negative page is treated as page 0. If pageWidth is 0 because the view is not laid out
        // yet, dx is just -offsetX.
        int dx = Math.max(0, page) * pageWidth() - offsetX;
        if (dx != 0) {
            recyclerView.scrollBy(dx, 0);
        }
        int width = pageWidth();
        if (width > 0) {
            // The page is recomputed from offsetX after the scroll rather than taken from the
            // argument, so it reflects where the list actually stopped.
            setCurrentPage(Math.round((float) offsetX / width));
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private void setCurrentPage(int page) {
        // The listener fires only on a change, so repeated idle events on the same page stay
        // silent.
        if (page != currentPage) {
            currentPage = page;
            if (pageChangeListener != null) {
                pageChangeListener.onPageChange(page);
            }
        }
    }

    private int pageWidth() {
        // Returns 0 with no view attached, and 0 or less before layout. The scroll listener and
        // the fling listener treat that as "do not snap".
        return recyclerView == null ? 0
                : recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
    }

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}
