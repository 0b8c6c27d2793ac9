/*
 * Lays items out as pages of rows by columns cells, set side by side and scrolled sideways by the
 * pixel offset offsetX. onLayoutChildren derives the cell size and page count from the usable
 * size, clamps offsetX, and calls fill to rebuild the visible children. scrollHorizontallyBy and
 * scrollToPosition move offsetX within zero and maxOffset. onMeasure works out a height that is
 * not fixed from one measured item. The three last-position checks tell a decoration where a cell
 * sits on its page.
 */
package com.chat.chatsdk.chatui.ui.widget.AppsRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out in pages of rows x columns, pages side by side, scrolling horizontally. Items fill
 * a page row by row. With a height that is not fixed, the height is rows times the first item's.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager implements PageDecorationLastJudge {
    private final int rows;
    private final int columns;
    /**
     * Cells per page; the constructor clamps rows and columns to at least 1, so this is never zero
     * and the divisions below are safe.
     */
    private final int onePageSize;
    /**
     * Scroll position in pixels from the first page's left edge; page p starts at p times the
     * usable width.
     */
    private int offsetX;
    private int itemWidth;
    private int itemHeight;
    private int pageCount;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.onePageSize = this.rows * this.columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        // With an exact height or no items there is nothing to derive, so the default measuring is
        // used.
        if (heightMode == View.MeasureSpec.EXACTLY || state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthSpec);
        int cellWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / columns);
        int cellHeight;
        // The cell height comes from an attached child if there is one; otherwise item 0 is bound,
        // measured at the cell width and recycled again.
        if (getChildCount() > 0) {
            cellHeight = getChildAt(0).getMeasuredHeight();
        } else {
            View first = recycler.getViewForPosition(0);
            first.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            cellHeight = first.getMeasuredHeight();
            recycler.recycleView(first);
        }
        int height = cellHeight * rows + getPaddingTop() + getPaddingBottom();
        if (heightMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            pageCount = 0;
            return;
        }
        // Pre-layout returns without touching views, so the real pass alone places children.
        if (state.isPreLayout()) {
            return;
        }
        itemWidth = getUsableWidth() / columns;
        itemHeight = getUsableHeight() / rows;
        // Ceiling division, e.g. 23 items at 8 per page gives (23 + 7) / 8 = 3 pages.
        pageCount = (getItemCount() + onePageSize - 1) / onePageSize;
        // Clamps offsetX again because a smaller item count or width can leave it past the last
        // page.
        offsetX = Math.max(0, Math.min(offsetX, maxOffset()));
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(offsetX + dx, maxOffset()));
        // E.g. offsetX 700, dx 500, maxOffset 1000 gives target 1000, so only 300 is consumed and
        // reported.
        int consumed = target - offsetX;
        if (consumed == 0) {
            return 0;
        }
        offsetX = target;
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // Jumps to the start of the item's page, e.g. position 9 at 8 per page lands on page 1,
        // offset one usable width.
        offsetX = Math.min(position / onePageSize * getUsableWidth(), maxOffset());
        requestLayout();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getUsableWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return pageCount * getUsableWidth();
    }

    /**
     * Lays out the items that show in the visible stretch and recycles the rest of the scrap.
     */
    private void fill(RecyclerView.Recycler recycler) {
        int pageWidth = getUsableWidth();
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / onePageSize;
            int index = i % onePageSize;
            // Worked out relative to the usable area: item 10 with 4 columns, 8 per page, width
            // 800 (cell 200) and offsetX 800 gives left 0 + 2 * 200 = 400.
            int left = page * pageWidth + (index % columns) * itemWidth - offsetX;
            int top = (index / columns) * itemHeight;
            // Cells wholly left of or right of the visible width are skipped, so only the visible
            // stretch is bound.
            if (left + itemWidth <= 0 || left >= pageWidth) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            view.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));
            layoutDecorated(view, getPaddingLeft() + left, getPaddingTop() + top,
                    getPaddingLeft() + left + itemWidth, getPaddingTop() + top + itemHeight);
        }
        // The list is copied because removing and recycling a view changes the recycler's scrap
        // list while it is walked.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    private int maxOffset() {
        // The last page's start; with zero or one page it is 0.
        return Math.max(0, (pageCount - 1) * getUsableWidth());
    }

    private int getUsableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getUsableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Number of pages the items fill.
     */
    public int getPageCount() {
        return pageCount;
    }

    @Override
    public boolean isPageLast(int itemPos) {
        // With 8 per page this is true at positions 7, 15, and so on, but not at the last item of
        // a partly filled page.
        return (itemPos + 1) % onePageSize == 0;
    }

    @Override
    public boolean isLastColumn(int itemPos) {
        // Column within the page, e.g. position 11 with 4 columns and 8 per page is index 3, the
        // last column.
        return (itemPos % onePageSize) % columns == columns - 1;
    }

    @Override
    public boolean isLastRow(int itemPos) {
        return (itemPos % onePageSize) / columns == rows - 1;
    }
}
