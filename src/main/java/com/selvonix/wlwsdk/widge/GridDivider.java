package com.selvonix.wlwsdk.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines of dividerWidth pixels between the cells of a spanCount-column grid (inside lines only;
 * cells keep equal widths).
 */
public class GridDivider extends RecyclerView.ItemDecoration {

    private final int mDividerWidth;
    private final int mSpanCount;
    private final Paint mPaint = new Paint();

    public GridDivider(Context context, int dividerWidth, int spanCount, int color) {
        mDividerWidth = dividerWidth;
        mSpanCount = Math.max(1, spanCount);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % mSpanCount;
        // Each cell gives up the same total width, so the columns stay equal.
        outRect.left = column * mDividerWidth / mSpanCount;
        outRect.right = mDividerWidth - (column + 1) * mDividerWidth / mSpanCount;
        outRect.top = position >= mSpanCount ? mDividerWidth : 0;
        outRect.bottom = 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            if (position % mSpanCount != mSpanCount - 1) {
                // vertical line on the right of the cell
                c.drawRect(right, top, right + mDividerWidth, bottom, mPaint);
            }
            if (position >= mSpanCount) {
                // horizontal line above the cell, across its width and the gap after it
                c.drawRect(left, top - mDividerWidth, right + mDividerWidth, top, mPaint);
            }
        }
    }
}
