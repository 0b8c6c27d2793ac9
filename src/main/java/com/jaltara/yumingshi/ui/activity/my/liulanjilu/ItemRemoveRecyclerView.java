/*
 * Makes rows of a RecyclerView slide left to uncover a delete area, then snap open or shut. On
 * touch down it picks the row under the finger and caches that row's layout, delete view and
 * width. Moves then scroll that layout between 0 and the delete width. On release a Scroller
 * animation starts, which computeScroll plays frame by frame and which finally settles the open or
 * closed state. mDeleteBtnState links these steps: 0 closed, 1 closing, 2 opening, 3 open.
 */
package com.jaltara.yumingshi.ui.activity.my.liulanjilu;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;

public class ItemRemoveRecyclerView extends RecyclerView {

    private Context mContext;

    /**
     * Last touch coordinates, stored at the end of each handled event so the next move can measure
     * its step from them.
     */
    private int mLastX;

    private int mLastY;

    private Scroller mScroller;
    /**
     * One tracker is fed every event and cleared after each release, so velocities from different
     * gestures don't mix.
     */
    private VelocityTracker mVelocityTracker;

    private TextView mDelete;

    /**
     * Width in pixels of the current row's delete view, read on touch down; it is the upper bound
     * for the row's scrollX.
     */
    private int mMaxLength;
    /**
     * A release sets 1 or 2, and computeScroll turns these into 0 or 3 when the animation ends; a
     * tap in state 3 starts closing and sets 0 at once.
     */
    private int mDeleteBtnState;

    private int mPosition;

    private LinearLayout mItemLayout;

    private boolean isItemMoving;
    private boolean isStartScroll;
    private boolean isDragging;

    private BaseViewHolder viewHolder;

    public void setViewHolder(BaseViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public ItemRemoveRecyclerView(Context context) {
        this(context, null);
    }

    public ItemRemoveRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRemoveRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mScroller = new Scroller(context, new LinearInterpolator());
        mVelocityTracker = VelocityTracker.obtain();
    }

    /**
     * Only rows whose content view is a LinearLayout with id R.id.layout, holding a delete TextView
     * with id R.id.item_delete, can be swiped. While an animation runs (states 1 and 2), new touches
     * are ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        mVelocityTracker.addMovement(e);
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //没有删除布局显示
                if (mDeleteBtnState == 0) {
                    // A touch outside any row returns false, so the rest of that gesture is not
                    // delivered to this view.
                    View view = findChildViewUnder(x, y);
                    if (null == view) {
                        return false;
                    }
                    // The adapter's holders must be BaseViewHolder instances or this cast throws.
                    viewHolder = (BaseViewHolder) getChildViewHolder(view);
                    mItemLayout = (LinearLayout) viewHolder.getView(R.id.layout);
                    // The row opens as far as its delete area is wide.
                    mDelete = (TextView) viewHolder.getView(R.id.item_delete);
                    mMaxLength = mDelete.getWidth();
                    mPosition = viewHolder.getAdapterPosition();
                } else if (mDeleteBtnState == 3) {
                    //有删除布局点击之后隐藏布局
                    mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0, 200);
                    invalidate();
                    mDeleteBtnState = 0;
                    return false;
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // deltaX is positive when the finger moves left, which raises scrollX and reveals
                // the delete area on the right.
                int deltaX = mLastX - x;
                int deltaY = mLastY - y;
                int scrollX = mItemLayout.getScrollX();
                // Only mostly-horizontal moves slide the row; other moves fall through to the
                // normal list handling in super.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    isItemMoving = true;
                    //如果已经移动到底部在向左滑动
                    if (deltaX + scrollX <= 0) {
                        mItemLayout.scrollTo(0, 0);
                        return true;
                    } else if (deltaX + scrollX >= mMaxLength) {
                        mItemLayout.scrollTo(mMaxLength, 0);
                        return true;
                    }
                    mItemLayout.scrollBy(deltaX, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                isItemMoving = false;
                // Units of 1000 give pixels per second; a release counts as a fling only above 100
                // px/s and only when faster sideways than vertically.
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = mVelocityTracker.getXVelocity();
                float yVelocity = mVelocityTracker.getYVelocity();
                int scrollX2 = mItemLayout.getScrollX();
                int desScrollX = 0;
                if (Math.abs(xVelocity) > 100 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    // A leftward fling (negative velocity) opens the row and a rightward one
                    // closes it, however far the row has been slid.
                    if (xVelocity <= -100) {
                        //显示
                        desScrollX = mMaxLength - scrollX2;
                        mDeleteBtnState = 2;
                    } else if (xVelocity > 100) {
                        //隐藏
                        desScrollX = -scrollX2;
                        mDeleteBtnState = 1;
                    }
                } else {
                    // A slow release snaps to the nearer end: with mMaxLength 200 and scrollX 120,
                    // 120 ≥ 100, so the row scrolls a further 80 to open.
                    if (scrollX2 >= mMaxLength / 2) {
                        //显示
                        desScrollX = mMaxLength - scrollX2;
                        mDeleteBtnState = 2;
                    } else if (scrollX2 < mMaxLength / 2) {
                        //隐藏
                        desScrollX = -scrollX2;
                        mDeleteBtnState = 1;
                    }
                }
                // desScrollX is a distance, not a target, so the animation ends exactly at 0 or
                // mMaxLength; isStartScroll tells computeScroll to finalize the state.
                mScroller.startScroll(scrollX2, 0, desScrollX, 0, 200);
                isStartScroll = true;
                invalidate();
                mVelocityTracker.clear();
                break;
        }
        mLastX = x;
        mLastY = y;
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        // A fresh Scroller reports finished, so before the first swipe the still-null mItemLayout
        // is never touched here. Each step moves the row and invalidates to request the next
        // frame.
        if (mScroller.computeScrollOffset()) {
            mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        } else {
            // Runs once per released swipe: closing (1) becomes closed (0), and opening (2)
            // becomes open (3).
            if (isStartScroll){
                isStartScroll = false;
                if (mDeleteBtnState == 1){
                    mDeleteBtnState = 0;
                }
                if (mDeleteBtnState == 2) {
                    mDeleteBtnState = 3;
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the tracker; it is obtained again when the view is attached.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        isDragging = state == RecyclerView.SCROLL_STATE_DRAGGING;
    }
}
