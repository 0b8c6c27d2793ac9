/*
 * Draws five stars in a row and lets a touch or drag set how many are lit, from 1 to 5. onMeasure
 * asks for a natural size built from the density-scaled star size and gap. onDraw and onTouchEvent
 * both go through starSize, so the stars shrink to fit a smaller view and touches map onto the
 * same cells that are drawn. A change of rating repaints the view and goes to the listener, if one
 * is set.
 */
package com.selvonix.wlwsdk.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars picked by touch (1 to 5, starting at 3). Each new rating is reported to the
 * OnRatingChangeListener.
 */
public class MyRatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = Color.parseColor("#FFB400");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private final float mStarSize;
    private final float mSpacing;
    private int mRating = 3;
    private OnRatingChangeListener mListener;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mStarSize = 24 * density;
        mSpacing = 8 * density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Natural width is five stars and four gaps plus padding, e.g. 5*48 + 4*16 = 304 px at
        // density 2. resolveSize lets an exact or tighter spec override it.
        int width = (int) (STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float starSize() {
        // Star edge that fits is the smaller of two values: the inner width minus the four gaps,
        // divided by five, or the inner height. It is capped at the preferred size and never drops
        // below 1 px.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (STAR_COUNT - 1) * mSpacing) / STAR_COUNT;
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(1, Math.min(mStarSize, Math.min(byWidth, byHeight)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + mSpacing);
            buildStar(left + size / 2, top + size / 2, size / 2);
            // Stars with an index below mRating are lit, so rating 3 lights indices 0 to 2.
            mPaint.setColor(i < mRating ? COLOR_ON : COLOR_OFF);
            canvas.drawPath(mStar, mPaint);
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        // Ten points 36 degrees apart alternate between the outer radius and 0.4 of it, starting
        // straight up at -90 degrees, which traces a five-pointed star.
        float inner = outer * 0.4f;
        mStar.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float size = starSize();
                // A star and its trailing gap form one cell. With size 48 and gap 16, x = 100 past
                // the padding gives 100 / 64 = 1, so rating 2. A touch in a gap counts for the
                // star on its left, and a touch outside the row is clamped to 1..5.
                int rating = (int) ((event.getX() - getPaddingLeft()) / (size + mSpacing)) + 1;
                rating = Math.max(1, Math.min(STAR_COUNT, rating));
                // The listener fires only when the rating really changes, not on every move event.
                if (rating != mRating) {
                    mRating = rating;
                    invalidate();
                    if (mListener != null) {
                        mListener.onChange(rating);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnRatingChangeListener {
        void onChange(int rating);
    }
}
