// Stand-in for EasySwipeMenuLayout (not served): a row whose content slides sideways to show a menu: swiping left
// shows the right menu, swiping right the left menu. The content and menus are the children named by the
// app:contentView / app:leftMenuView / app:rightMenuView attributes, or else the first match_parent-wide child
// with the children before and after it as the left and right menus. One row is open at a time.
package com.guanaj.easyswipemenulibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class EasySwipeMenuLayout extends FrameLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static WeakReference<EasySwipeMenuLayout> sOpenLayout;

    private final int mContentId;
    private final int mLeftMenuId;
    private final int mRightMenuId;
    private final int mTouchSlop;
    private View mContentView;
    private View mLeftView;
    private View mRightView;
    private boolean mCanLeftSwipe = true;
    private boolean mCanRightSwipe = true;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    private boolean mCloseOnUp;
    private ValueAnimator mAnimator;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the three view attributes are read from XML here, so app:canLeftSwipe and
        // app:canRightSwipe set in a layout have no effect in this stub, unlike the library; only
        // the setters below change them.
        mContentId = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "contentView", 0);
        mLeftMenuId = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "leftMenuView", 0);
        mRightMenuId = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "rightMenuView", 0);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanLeftSwipe(boolean canLeftSwipe) {
        mCanLeftSwipe = canLeftSwipe;
    }

    public void setCanRightSwipe(boolean canRightSwipe) {
        mCanRightSwipe = canRightSwipe;
    }

    /** Closes the menu. */
    public void resetStatus() {
        smoothScrollTo(0);
    }

    private void findViews() {
        mContentView = null;
        mLeftView = null;
        mRightView = null;
        int contentIndex = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int id = child.getId();
            if (id != NO_ID && id == mContentId) {
                mContentView = child;
            } else if (id != NO_ID && id == mLeftMenuId) {
                mLeftView = child;
            } else if (id != NO_ID && id == mRightMenuId) {
                mRightView = child;
            }
            if (contentIndex < 0 && child.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
                contentIndex = i;
            }
        }
        if (mContentView == null && mContentId == 0 && getChildCount() > 0) {
            contentIndex = Math.max(0, contentIndex);
            mContentView = getChildAt(contentIndex);
            if (contentIndex > 0) {
                mLeftView = getChildAt(contentIndex - 1);
            }
            if (contentIndex + 1 < getChildCount()) {
                mRightView = getChildAt(contentIndex + 1);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        findViews();
        int width = right - left;
        int height = bottom - top;
        if (mContentView != null) {
            mContentView.layout(0, 0, width, height);
        }
        if (mLeftView != null) {
            mLeftView.layout(-mLeftView.getMeasuredWidth(), 0, 0, height);
        }
        if (mRightView != null) {
            mRightView.layout(width, 0, width + mRightView.getMeasuredWidth(), height);
        }
    }

    private int maxScroll() {
        return mCanLeftSwipe && mRightView != null ? mRightView.getMeasuredWidth() : 0;
    }

    private int minScroll() {
        return mCanRightSwipe && mLeftView != null ? -mLeftView.getMeasuredWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                mCloseOnUp = false;
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                closeOthers();
                int scrollX = getScrollX();
                if (scrollX > 0 && ev.getX() < getWidth() - scrollX || scrollX < 0 && ev.getX() > -scrollX) {
                    mCloseOnUp = true;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfNeeded(ev);
            default:
                return mDragging;
        }
    }

    private boolean startDragIfNeeded(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)
                && (maxScroll() > 0 || minScroll() < 0)) {
            mDragging = true;
            mCloseOnUp = false;
            mLastX = ev.getX();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (startDragIfNeeded(ev)) {
                    int target = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(minScroll(), Math.min(maxScroll(), target)), 0);
                    mLastX = ev.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging || mCloseOnUp) {
                    int scrollX = getScrollX();
                    if (!mCloseOnUp && scrollX > 0 && scrollX > maxScroll() / 2) {
                        smoothScrollTo(maxScroll());
                    } else if (!mCloseOnUp && scrollX < 0 && -scrollX > -minScroll() / 2) {
                        smoothScrollTo(minScroll());
                    } else {
                        smoothScrollTo(0);
                    }
                    mDragging = false;
                    mCloseOnUp = false;
                    return true;
                }
                break;
            default:
                break;
        }
        super.onTouchEvent(ev);
        return true;
    }

    private void closeOthers() {
        EasySwipeMenuLayout open = sOpenLayout == null ? null : sOpenLayout.get();
        if (open != null && open != this) {
            open.resetStatus();
        }
    }

    private void smoothScrollTo(int x) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (x != 0) {
            sOpenLayout = new WeakReference<>(this);
        }
        mAnimator = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mAnimator.start();
    }
}
