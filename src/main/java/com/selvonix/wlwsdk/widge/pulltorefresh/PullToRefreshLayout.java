/*
 * Touch moves arrive in dispatchTouchEvent, which turns finger travel into the pull distance mPull
 * and a state; requestLayout then makes onLayout shift the header, content and footer by that
 * distance. Letting go past the row height parks the row in view at its own height and calls the
 * listener, while letting go short animates back to zero. The caller must then call refreshFinish
 * or loadmoreFinish, which hold the row in DONE with the result text and then animate it closed.
 * While refreshing, loading or DONE, moves add no pull, so one gesture cannot start a second
 * refresh.
 */
package com.selvonix.wlwsdk.widge.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Pull down to refresh, pull up to load more, around one content view (its child in the layout,
 * best a Pullable such as PullableListView; any other view counts as pullable at its scroll
 * ends). The status rows above and below the content are built here. Pulling past the row height
 * and letting go calls the OnRefreshListener; refreshFinish/loadmoreFinish (0 success, other
 * failure) show the outcome briefly and close the row.
 */
public class PullToRefreshLayout extends ViewGroup {

    /**
     * Any result other than SUCCEED is shown as a failure, so FAIL is only one of many values that
     * do so.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * RELEASE_TO_* holds while the pull is past the row height, REFRESHING and LOADING last until
     * the finish call, and DONE lasts while the result text shows.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    /** Finger distance per pixel of pull. */
    private static final float RESISTANCE = 2f;
    /**
     * Delay in milliseconds between the finish call and the start of the closing slide.
     */
    private static final long RESULT_SHOW_MS = 500;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mRowHeight;

    /**
     * Cached content child, looked up again by content() whenever it has left this layout.
     */
    private View mContent;
    private int mState = INIT;
    /** Pull distance: > 0 pulling down, < 0 pulling up. */
    private float mPull;
    /**
     * Y of the previous event; each move adds only the step since then, so the pull accumulates.
     */
    private float mLastY;
    /**
     * True once this gesture has moved the pull; it limits the cancel to one per drag and makes
     * the final up be swallowed.
     */
    private boolean mDragging;
    private ValueAnimator mAnimator;
    private OnRefreshListener mListener;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Also the pull needed to arm a refresh or load: at density 2 this is 112 px, so with
        // RESISTANCE 2 the finger must travel over 224 px.
        mRowHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        mHeader = statusRow(context);
        mFooter = statusRow(context);
        // The rows are added first, so inflated content comes after them among the children, and
        // content() skips both.
        addView(mHeader);
        addView(mFooter);
    }

    private static TextView statusRow(Context context) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(14);
        row.setTextColor(Color.parseColor("#999999"));
        return row;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    private View content() {
        // The parent check catches content that was removed or replaced; the first child that is
        // neither row then becomes the content, or null when there is none.
        if (mContent == null || mContent.getParent() != this) {
            mContent = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeader && child != mFooter) {
                    mContent = child;
                    break;
                }
            }
        }
        return mContent;
    }

    private boolean canPullDown() {
        View content = content();
        if (content instanceof Pullable) {
            return ((Pullable) content).canPullDown();
        }
        // Without Pullable, a view that cannot scroll further up counts as at its top; with no
        // content there is no pull.
        return content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = content();
        if (content instanceof Pullable) {
            return ((Pullable) content).canPullUp();
        }
        return content != null && !content.canScrollVertically(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spec sizes are used whatever the mode, so this layout takes all the space offered; the
        // content gets exactly that height and the rows exactly mRowHeight.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int rowSpec = MeasureSpec.makeMeasureSpec(mRowHeight, MeasureSpec.EXACTLY);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        mHeader.measure(widthSpec, rowSpec);
        mFooter.measure(widthSpec, rowSpec);
        View content = content();
        if (content != null) {
            content.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // The header sits just above the content and the footer just below it, so at zero pull
        // both lie outside the bounds. Example: row 112 and pull 80 put the header at -32..80 and
        // the content top at 80.
        int offset = (int) mPull;
        mHeader.layout(0, offset - mRowHeight, width, offset);
        View content = content();
        int contentHeight = content == null ? 0 : content.getMeasuredHeight();
        if (content != null) {
            content.layout(0, offset, width, offset + contentHeight);
        }
        mFooter.layout(0, offset + contentHeight, width, offset + contentHeight + mRowHeight);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: 30 px of finger travel adds 15 px of pull. mLastY is updated before the
                // state check, so the first move after a refresh ends does not add all the travel
                // made meanwhile.
                float dy = (ev.getY() - mLastY) / RESISTANCE;
                mLastY = ev.getY();
                if (mState == REFRESHING || mState == LOADING || mState == DONE) {
                    break;
                }
                boolean pulling;
                // A pull under way keeps its direction even if the content could scroll; a new one
                // starts only from zero and only at that edge. The clamp stops at zero instead of
                // crossing over: pull 30 with a step of -50 gives 0, not -20.
                if (mPull > 0 || (mPull == 0 && dy > 0 && canPullDown())) {
                    mPull = Math.max(0, mPull + dy);
                    // Dropping back under the threshold returns to INIT, which also resets the
                    // text of both rows.
                    setState(mPull > mRowHeight ? RELEASE_TO_REFRESH : INIT);
                    pulling = true;
                } else if (mPull < 0 || (mPull == 0 && dy < 0 && canPullUp())) {
                    mPull = Math.min(0, mPull + dy);
                    setState(-mPull > mRowHeight ? RELEASE_TO_LOAD : INIT);
                    pulling = true;
                } else {
                    pulling = false;
                }
                if (pulling) {
                    requestLayout();
                    // Only the first pulling move sends the cancel; returning true below keeps
                    // every pulling move from the children, so the content does not scroll beneath
                    // the pull.
                    if (!mDragging) {
                        mDragging = true;
                        // The content stops treating this gesture as a tap or a scroll.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == RELEASE_TO_REFRESH) {
                    setState(REFRESHING);
                    // The row stays in view at exactly its own height while the listener works.
                    animateTo(mRowHeight);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (mState == RELEASE_TO_LOAD) {
                    setState(LOADING);
                    animateTo(-mRowHeight);
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                } else if (mState == INIT && mPull != 0) {
                    animateTo(0);
                }
                // The children already got a cancel, so the up is not passed on.
                if (mDragging) {
                    mDragging = false;
                    return true;
                }
                break;
            default:
                break;
        }
        // Down events and moves that do not pull reach the children as normal.
        return super.dispatchTouchEvent(ev);
    }

    /** Ends a refresh: 0 (SUCCEED) shows "刷新成功", anything else "刷新失败". */
    public void refreshFinish(int refreshResult) {
        finish(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
    }

    /** Ends a load-more: 0 (SUCCEED) shows "加载成功", anything else "加载失败". */
    public void loadmoreFinish(int loadResult) {
        finish(loadResult == SUCCEED ? "加载成功" : "加载失败");
    }

    private void finish(String text) {
        // With no pull shown there is nothing to display, so the state just returns to INIT.
        if (mPull == 0) {
            setState(INIT);
            return;
        }
        // DONE blocks new pulls until the closing slide reaches zero; setState leaves both texts
        // alone for DONE, so the result text set next stays.
        setState(DONE);
        (mPull > 0 ? mHeader : mFooter).setText(text);
        // After RESULT_SHOW_MS the row slides closed, and the animator's update listener then sets
        // INIT.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateTo(0);
            }
        }, RESULT_SHOW_MS);
    }

    private void setState(int state) {
        mState = state;
        switch (state) {
            case INIT:
                mHeader.setText("下拉刷新");
                mFooter.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                mHeader.setText("释放立即刷新");
                break;
            case REFRESHING:
                mHeader.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                mFooter.setText("释放立即加载");
                break;
            case LOADING:
                mFooter.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    private void animateTo(float target) {
        // Cancelling the running animation keeps two animators from writing mPull at once; the new
        // one starts from the current pull, so an interrupted slide does not jump.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mPull, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPull = (float) animation.getAnimatedValue();
                // The end value lands exactly on zero, and only then does the DONE lock give way
                // to INIT.
                if (mPull == 0 && mState == DONE) {
                    setState(INIT);
                }
                // Each frame reruns onLayout with the new pull.
                requestLayout();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator from driving layout after the view has left the window.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
