/*
 * A ViewDragHelper moves the front and back views as one strip. Whichever child is dragged, its
 * callback offsets the other by the same dx, and updateStatus turns the front's left edge into
 * CLOSE, OPEN or DRAGGING, telling the listener on each change. Touches reach the helper through
 * onInterceptTouchEvent and onTouchEvent, and open and close use its smooth slide, which
 * computeScroll advances frame by frame. onLayout places the children from mStatus alone, so a
 * relayout keeps an open row open. Without two children, layout falls back to FrameLayout and the
 * drag handling is skipped.
 */
package com.selvonix.wlwsdk.widge.swipe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Row that slides open sideways: its first child is the back view (the buttons, at the right
 * edge), its second the front view. Dragging the front left by the back view's width opens it;
 * letting go snaps it open or shut.
 */
public class SwipeLayout extends FrameLayout {

    private enum Status {
        CLOSE, OPEN, DRAGGING
    }

    private final ViewDragHelper mDragHelper;
    private View mBackView;
    private View mFrontView;
    /**
     * Open distance: the back view's measured width, set on each layout.
     */
    private int mRange;
    private Status mStatus = Status.CLOSE;
    private SwipeListener mSwipeListener;
    /**
     * Down point, used to tell a sideways move from a vertical one.
     */
    private float mDownX;
    private float mDownY;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == mFrontView || child == mBackView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return mRange;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                if (child == mFrontView) {
                    // The front's left stays in [-mRange, 0]; the back stays in [width - mRange,
                    // width], the same strip shifted by width, so either clamp keeps the two
                    // aligned.
                    return Math.max(-mRange, Math.min(0, left));
                }
                int width = getMeasuredWidth();
                return Math.max(width - mRange, Math.min(width, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // Front and back move together.
                if (changedView == mFrontView) {
                    mBackView.offsetLeftAndRight(dx);
                } else if (changedView == mBackView) {
                    mFrontView.offsetLeftAndRight(dx);
                }
                updateStatus(true);
                invalidate();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A leftward fling opens. With no fling, opening wins once the front is past half
                // the range: range 200 and left -120 is past -100. A rightward fling closes.
                if (xvel < 0 || (xvel == 0 && mFrontView.getLeft() < -mRange / 2)) {
                    open(true);
                } else {
                    close(true, true);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    private void findChildren() {
        if (getChildCount() >= 2) {
            mBackView = getChildAt(0);
            mFrontView = getChildAt(1);
        }
    }

    public View getFrontView() {
        if (mFrontView == null) findChildren();
        return mFrontView;
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        mSwipeListener = swipeListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getFrontView() == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        mRange = mBackView.getMeasuredWidth();
        layoutChildren(mStatus == Status.OPEN);
    }

    private void layoutChildren(boolean open) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The back view starts where the front ends, so when open it fills the last mRange pixels.
        int frontLeft = open ? -mRange : 0;
        mFrontView.layout(frontLeft, 0, frontLeft + width, height);
        int backLeft = frontLeft + width;
        mBackView.layout(backLeft, 0, backLeft + mRange, height);
    }

    private void updateStatus(boolean notify) {
        Status last = mStatus;
        int left = mFrontView.getLeft();
        if (left == 0) {
            mStatus = Status.CLOSE;
        } else if (left == -mRange) {
            mStatus = Status.OPEN;
        } else {
            mStatus = Status.DRAGGING;
        }
        // The listener hears only of changes; going from OPEN to DRAGGING reports nothing, and
        // onStartOpen fires only when a drag leaves CLOSE.
        if (!notify || mSwipeListener == null || last == mStatus) {
            return;
        }
        if (mStatus == Status.OPEN) {
            mSwipeListener.onOpen(this);
        } else if (mStatus == Status.CLOSE) {
            mSwipeListener.onClose(this);
        } else if (last == Status.CLOSE) {
            mSwipeListener.onStartOpen(this);
        }
    }

    /** Opens the row, sliding when smooth. */
    public void open(boolean smooth) {
        if (getFrontView() == null) return;
        // smoothSlideViewTo returns false when the front is already there, and then the row is
        // placed directly.
        if (smooth && mDragHelper.smoothSlideViewTo(mFrontView, -mRange, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            layoutChildren(true);
            updateStatus(true);
        }
    }

    /** Shuts the row, sliding when smooth; notify false skips the listener's onClose. */
    public void close(boolean smooth, boolean notify) {
        if (getFrontView() == null) return;
        if (smooth && mDragHelper.smoothSlideViewTo(mFrontView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // Abort stops any slide still running, so it cannot move the row after this direct
            // placement.
            mDragHelper.abort();
            layoutChildren(false);
            updateStatus(notify);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Without this step a smooth slide would stop after its first frame.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down is recorded here as well, because when a child takes the down, onTouchEvent
        // only sees the moves that come after interception.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        }
        return getFrontView() != null && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getFrontView() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A sideways drag keeps the list from taking the gesture as a scroll.
                if (Math.abs(event.getX() - mDownX) > Math.abs(event.getY() - mDownY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the gesture coming here, so the helper gets every move and the up.
        return true;
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }
}
