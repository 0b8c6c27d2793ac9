/*
 * Hides the EditText's own text, cursor and background and paints a rounded border split into six
 * cells instead, filling one cell per entered digit. The constructor's filter limits input to six
 * numeric characters. onSelectionChanged pins the caret to the end, so the drawn cells match the
 * text from left to right. setDisplayPasswords and setRadiusBg change only drawing state and
 * repaint.
 */
package com.selvonix.wlwsdk.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * Six-digit payment password field: a bordered row of six cells, a dot (or the digit, with
 * setDisplayPasswords(true)) in each filled cell. It is an EditText, so text and TextWatchers
 * work as usual.
 */
public class PwdInputView extends EditText {

    private static final int LENGTH = 6;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDensity;
    private float mRadius;
    private boolean mDisplayPasswords;

    public PwdInputView(Context context) {
        this(context, null);
    }

    public PwdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mRadius = 4 * mDensity;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mDensity);
        mBorderPaint.setColor(Color.parseColor("#CCCCCC"));
        mDotPaint.setColor(Color.parseColor("#333333"));
        mDotPaint.setTextAlign(Paint.Align.CENTER);
        mDotPaint.setTextSize(20 * mDensity);
        setBackground(null);
        setCursorVisible(false);
        // The real text is transparent, so only what onDraw paints is seen, while getText still
        // returns the digits.
        setTextColor(Color.TRANSPARENT);
        setGravity(Gravity.CENTER);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
    }

    /** true shows the digits, false shows dots. */
    public void setDisplayPasswords(boolean displayPasswords) {
        mDisplayPasswords = displayPasswords;
        invalidate();
    }

    /** Corner radius of the border, in dp. */
    public void setRadiusBg(int radius) {
        // The radius arrives in dp and is stored in pixels, e.g. 6 becomes 12 px at density 2.
        mRadius = radius * mDensity;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the border by half the stroke width so its outer edge is not clipped at the view
        // bounds.
        float half = mBorderPaint.getStrokeWidth() / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mBorderPaint);
        // Cell width is the border's width over six; the five dividers sit at its multiples.
        float cell = mRect.width() / LENGTH;
        for (int i = 1; i < LENGTH; i++) {
            float x = mRect.left + cell * i;
            canvas.drawLine(x, mRect.top, x, mRect.bottom, mBorderPaint);
        }
        CharSequence text = getText();
        // Capped at six as well, so charAt never reads past the last drawn cell.
        int count = Math.min(LENGTH, text == null ? 0 : text.length());
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float cx = mRect.left + cell * i + cell / 2;
            if (mDisplayPasswords) {
                // Moves the baseline by the mean of ascent and descent so the digit is centred
                // vertically on cy.
                float baseline = cy - (mDotPaint.descent() + mDotPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), cx, baseline, mDotPaint);
            } else {
                canvas.drawCircle(cx, cy, 5 * mDensity, mDotPaint);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Keep the cursor at the end so digits are always added and removed there.
        CharSequence text = getText();
        // Any caret or selection away from the end is replaced by a caret at the end; the
        // selection event that follows then passes this check and reaches super.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }
}
