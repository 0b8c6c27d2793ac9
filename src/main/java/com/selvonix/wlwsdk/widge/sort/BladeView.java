/*
 * Entries get equal vertical slices of the padded height. onDraw paints each one centred in its
 * slice and highlights mChoose, while onTouchEvent maps the finger's y to a slice and choose()
 * reports it. The touched flag and the choice last one gesture, and reset() clears both on up or
 * cancel.
 */
package com.selvonix.wlwsdk.widge.sort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar (A-Z and "#" unless setBlade gives other entries). Touching or sliding over
 * it reports the entry under the finger to the OnItemClickListener, once per entry change, and
 * shades the bar while touched.
 */
public class BladeView extends View {

    private static final String[] DEFAULT_BLADE = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] mBlade = DEFAULT_BLADE;
    /**
     * Index of the highlighted entry, -1 when none.
     */
    private int mChoose = -1;
    private boolean mTouched;
    private OnItemClickListener mListener;

    public BladeView(Context context) {
        this(context, null);
    }

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the letters follow the user's font size setting.
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setBlade(String[] blade) {
        mBlade = blade == null ? DEFAULT_BLADE : blade;
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTouched) {
            canvas.drawColor(0x22000000);
        }
        // Skips the division by zero below when there are no entries.
        if (mBlade.length == 0) {
            return;
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float itemHeight = (float) height / mBlade.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < mBlade.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#01B65B") : Color.parseColor("#666666"));
            // This baseline centres the text on the slice middle: ascent is negative, so
            // subtracting half of descent plus ascent moves the baseline below the centre.
            float y = getPaddingTop() + itemHeight * i + itemHeight / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mBlade[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: y 105 in a 270 px bar of 27 entries gives 105 / 270 * 27 = 10.5, cut to 10. A y
        // just above the top also cuts to 0, and choose drops any index out of range.
        int index = mBlade.length == 0 || height <= 0 ? -1
                : (int) ((event.getY() - getPaddingTop()) / height * mBlade.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouched = true;
                invalidate();
                choose(index);
                // Returning true on down brings the rest of the gesture here.
                return true;
            case MotionEvent.ACTION_MOVE:
                choose(index);
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                reset();
                return true;
            case MotionEvent.ACTION_CANCEL:
                reset();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void choose(int index) {
        // Skipping the same index makes a slide report each entry once.
        if (index < 0 || index >= mBlade.length || index == mChoose) {
            return;
        }
        mChoose = index;
        invalidate();
        if (mListener != null) {
            mListener.onItemClick(mBlade[index]);
        }
    }

    private void reset() {
        mTouched = false;
        // Clearing the choice lets the same entry be reported again on the next touch.
        mChoose = -1;
        invalidate();
    }

    public interface OnItemClickListener {
        void onItemClick(String s);
    }
}
