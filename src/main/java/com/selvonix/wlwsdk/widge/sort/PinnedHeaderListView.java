package com.selvonix.wlwsdk.widge.sort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.wlwsdk.R;

/**
 * ListView that keeps the section title of its top row pinned above the list, pushed up by the
 * next section's first row. The adapter implements PinnedHeaderAdapter and fills the pinned
 * header, a TextView with id R.id.title; the adapter, as the list's OnScrollListener, calls
 * configureHeaderView(firstVisibleItem) from onScroll. Rows added with addHeaderView have no
 * pinned title.
 */
public class PinnedHeaderListView extends ListView {

    /** Section titles for the pinned header of a sectioned adapter. */
    public interface PinnedHeaderAdapter {
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        /** One of the PINNED_HEADER_* states for the row at position (adapter position). */
        int getPinnedHeaderState(int position);

        /** Fills header for the row at position; alpha (0-255) fades it while pushed up. */
        void configurePinnedHeader(View header, int position, int alpha);
    }

    private static final int MAX_ALPHA = 255;

    private final TextView mHeaderView;
    private final int mHeaderHeight;
    private ListAdapter mListAdapter;
    private PinnedHeaderAdapter mAdapter;
    private boolean mHeaderVisible;
    private int mHeaderTop;

    public PinnedHeaderListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (28 * density);
        mHeaderView = new TextView(context);
        mHeaderView.setId(R.id.title);
        mHeaderView.setGravity(Gravity.CENTER_VERTICAL);
        mHeaderView.setPadding((int) (15 * density), 0, 0, 0);
        mHeaderView.setTextSize(14);
        mHeaderView.setTextColor(Color.parseColor("#666666"));
        mHeaderView.setBackgroundColor(Color.parseColor("#F2F2F2"));
        mHeaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        mListAdapter = adapter;
        mAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        configureHeaderView(getFirstVisiblePosition());
    }

    /** Updates the pinned header for the list's first visible position (header rows included). */
    public void configureHeaderView(int position) {
        if (mAdapter == null || mListAdapter == null) {
            return;
        }
        int adapterPosition = position - getHeaderViewsCount();
        if (adapterPosition < 0 || adapterPosition >= mListAdapter.getCount() || getChildCount() == 0) {
            setHeaderVisible(false);
            return;
        }
        switch (mAdapter.getPinnedHeaderState(adapterPosition)) {
            case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
                mAdapter.configurePinnedHeader(mHeaderView, adapterPosition, MAX_ALPHA);
                mHeaderTop = 0;
                setHeaderVisible(true);
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
                int bottom = getChildAt(0).getBottom();
                int alpha = MAX_ALPHA;
                int top = 0;
                if (bottom < mHeaderHeight) {
                    top = bottom - mHeaderHeight;
                    alpha = MAX_ALPHA * (mHeaderHeight + top) / mHeaderHeight;
                }
                mAdapter.configurePinnedHeader(mHeaderView, adapterPosition, alpha);
                mHeaderView.setAlpha(alpha / (float) MAX_ALPHA);
                mHeaderTop = top;
                setHeaderVisible(true);
                break;
            default:
                setHeaderVisible(false);
                break;
        }
    }

    private void setHeaderVisible(boolean visible) {
        mHeaderVisible = visible;
        if (visible && mHeaderTop == 0) {
            mHeaderView.setAlpha(1f);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderVisible) {
            canvas.save();
            canvas.translate(0, mHeaderTop);
            canvas.clipRect(0, 0, mHeaderView.getWidth(), mHeaderView.getHeight());
            mHeaderView.draw(canvas);
            canvas.restore();
        }
    }
}
