package com.selvonix.wlwsdk.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Group avatar: lays out up to nine member images (its children) as a square grid - one fills it,
 * two to four go 2 x 2, five to nine go 3 x 3 - with a small gap, a short first row centred. Children
 * beyond nine are not shown; the size given with each child is ignored.
 */
public class TribeAvatar extends ViewGroup {

    private static final int MAX = 9;
    private final int mGap;

    public TribeAvatar(Context context) {
        this(context, null);
    }

    public TribeAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = Math.max(1, (int) (2 * context.getResources().getDisplayMetrics().density));
    }

    private int columns(int count) {
        if (count <= 1) return 1;
        if (count <= 4) return 2;
        return 3;
    }

    private int cellSize(int size, int columns) {
        return (size - mGap * (columns + 1)) / columns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) size = height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) size = width;
        int count = Math.min(MAX, getChildCount());
        int cell = Math.max(0, cellSize(size, columns(count)));
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i < MAX) {
                child.measure(spec, spec);
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = Math.min(MAX, getChildCount());
        if (count == 0) {
            return;
        }
        int size = Math.min(r - l, b - t);
        int columns = columns(count);
        int rows = (count + columns - 1) / columns;
        int cell = cellSize(size, columns);
        int top = (size - rows * cell - (rows - 1) * mGap) / 2;
        int index = 0;
        for (int row = 0; row < rows; row++) {
            // The first row takes the remainder, so the full rows are at the bottom.
            int inRow = row == 0 ? count - (rows - 1) * columns : columns;
            int left = (size - inRow * cell - (inRow - 1) * mGap) / 2;
            for (int c = 0; c < inRow; c++) {
                View child = getChildAt(index++);
                int x = left + c * (cell + mGap);
                int y = top + row * (cell + mGap);
                child.layout(x, y, x + cell, y + cell);
            }
        }
        for (int i = MAX; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, 0, 0);
        }
    }
}
