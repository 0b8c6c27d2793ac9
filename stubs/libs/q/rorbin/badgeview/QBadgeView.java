// Stand-in for BadgeView 1.1.x (not served): draws a round number badge over its target (in the target's
// overlay, so the target keeps its place and id); with a drag listener the badge can be dragged away to clear it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

public class QBadgeView extends View implements Badge {
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBadgeRect = new RectF();
    private final BadgeDrawable mDrawable = new BadgeDrawable();
    private View mTargetView;
    private int mBadgeNumber;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mPadding;
    private float mOffsetX;
    private float mOffsetY;
    private OnDragStateChangedListener mDragListener;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private float mDragX;
    private float mDragY;

    private final View.OnLayoutChangeListener mLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            mDrawable.setBounds(0, 0, right - left, bottom - top);
        }
    };

    private final View.OnTouchListener mDragTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return onDragTouch(event);
        }
    };

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBadgePaint.setColor(0xFFE84E40);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(toPx(11, TypedValue.COMPLEX_UNIT_SP));
        mPadding = toPx(5, TypedValue.COMPLEX_UNIT_DIP);
        mOffsetX = toPx(1, TypedValue.COMPLEX_UNIT_DIP);
        mOffsetY = mOffsetX;
    }

    private float toPx(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (mTargetView != null) {
            mTargetView.getOverlay().remove(mDrawable);
            mTargetView.removeOnLayoutChangeListener(mLayoutListener);
            mTargetView.setOnTouchListener(null);
        }
        mTargetView = targetView;
        if (targetView != null) {
            mDrawable.setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
            targetView.getOverlay().add(mDrawable);
            targetView.addOnLayoutChangeListener(mLayoutListener);
            // This takes over the target's OnTouchListener, and rebinding clears the listener on
            // the old target, whereas the library leaves the target's listeners alone and catches
            // drags in its own view.
            targetView.setOnTouchListener(mDragTouch);
        }
        return this;
    }

    public View getTargetView() {
        return mTargetView;
    }

    /** 0 hides the badge, a negative number shows a dot, above 99 shows "99+". */
    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        invalidateBadge();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    public String getBadgeText() {
        if (mBadgeNumber < 0) {
            return "";
        }
        return mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        // Any gravity is accepted here, whereas the library throws IllegalStateException for
        // combinations outside its supported corner, edge and center ones.
        mGravity = gravity;
        invalidateBadge();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBadgePaint.setColor(color);
        invalidateBadge();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? toPx(size, TypedValue.COMPLEX_UNIT_SP) : size);
        invalidateBadge();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        mPadding = isDpValue ? toPx(padding, TypedValue.COMPLEX_UNIT_DIP) : padding;
        invalidateBadge();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? toPx(offsetX, TypedValue.COMPLEX_UNIT_DIP) : offsetX;
        mOffsetY = isDpValue ? toPx(offsetY, TypedValue.COMPLEX_UNIT_DIP) : offsetY;
        invalidateBadge();
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener l) {
        mDragListener = l;
        return this;
    }

    private void invalidateBadge() {
        if (mTargetView != null) {
            mTargetView.invalidate();
        }
    }

    /** Places the badge in the target's bounds by gravity and offset. */
    private void computeBadgeRect(int width, int height) {
        String text = getBadgeText();
        float textHeight = mTextPaint.descent() - mTextPaint.ascent();
        float badgeHeight = text.isEmpty() ? mPadding * 2 : textHeight + mPadding;
        float badgeWidth = Math.max(badgeHeight, text.isEmpty() ? badgeHeight : mTextPaint.measureText(text) + mPadding * 2);
        int absolute = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection());
        float left;
        switch (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                left = mOffsetX;
                break;
            case Gravity.RIGHT:
                left = width - badgeWidth - mOffsetX;
                break;
            default:
                left = (width - badgeWidth) / 2;
                break;
        }
        float top;
        switch (mGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                top = mOffsetY;
                break;
            case Gravity.BOTTOM:
                top = height - badgeHeight - mOffsetY;
                break;
            default:
                top = (height - badgeHeight) / 2;
                break;
        }
        mBadgeRect.set(left + mDragX, top + mDragY, left + mDragX + badgeWidth, top + mDragY + badgeHeight);
    }

    private boolean onDragTouch(MotionEvent event) {
        if (mDragListener == null || mBadgeNumber == 0 || mTargetView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                computeBadgeRect(mTargetView.getWidth(), mTargetView.getHeight());
                if (!mBadgeRect.contains(event.getX(), event.getY())) {
                    return false;
                }
                mDragging = true;
                mDownX = event.getX();
                mDownY = event.getY();
                if (mTargetView.getParent() != null) {
                    mTargetView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                mDragListener.onDragStateChanged(OnDragStateChangedListener.STATE_START, this, mTargetView);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    return false;
                }
                // The badge simply moves with the finger here, whereas the library draws a
                // stretched tail joining the badge to its starting point.
                mDragX = event.getX() - mDownX;
                mDragY = event.getY() - mDownY;
                mDragListener.onDragStateChanged(outOfRange() ? OnDragStateChangedListener.STATE_DRAGGING_OUT_OF_RANGE
                        : OnDragStateChangedListener.STATE_DRAGGING, this, mTargetView);
                invalidateBadge();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return false;
                }
                boolean succeed = event.getActionMasked() == MotionEvent.ACTION_UP && outOfRange();
                mDragging = false;
                mDragX = 0;
                mDragY = 0;
                if (succeed) {
                    // A successful drag only sets the number to zero here, whereas the library
                    // also plays an explosion animation as it hides the badge.
                    setBadgeNumber(0);
                } else {
                    invalidateBadge();
                }
                mDragListener.onDragStateChanged(succeed ? OnDragStateChangedListener.STATE_SUCCEED
                        : OnDragStateChangedListener.STATE_CANCELED, this, mTargetView);
                return true;
            default:
                return mDragging;
        }
    }

    private boolean outOfRange() {
        return Math.hypot(mDragX, mDragY) > toPx(90, TypedValue.COMPLEX_UNIT_DIP);
    }

    private void drawBadge(Canvas canvas, int width, int height) {
        if (mBadgeNumber == 0) {
            return;
        }
        computeBadgeRect(width, height);
        float radius = mBadgeRect.height() / 2;
        canvas.drawRoundRect(mBadgeRect, radius, radius, mBadgePaint);
        String text = getBadgeText();
        if (!text.isEmpty()) {
            float baseline = mBadgeRect.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
            canvas.drawText(text, mBadgeRect.centerX(), baseline, mTextPaint);
        }
    }

    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas, getBounds().width(), getBounds().height());
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
