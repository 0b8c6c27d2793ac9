package com.selvonix.wlwsdk.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * Six-digit verification code field: six underlined cells, one digit each, the next cell to fill
 * underlined in the accent colour. It is an EditText, so text and TextWatchers work as usual.
 */
public class YzmInputView extends EditText {

    private static final int LENGTH = 6;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public YzmInputView(Context context) {
        this(context, null);
    }

    public YzmInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mLinePaint.setStrokeWidth(2 * mDensity);
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(24 * mDensity);
        setBackground(null);
        setCursorVisible(false);
        setTextColor(Color.TRANSPARENT);
        setGravity(Gravity.CENTER);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 10 * mDensity;
        float cell = (getWidth() - gap * (LENGTH - 1)) / LENGTH;
        // the single line scrolls inside the field: the canvas comes shifted by the scroll, so draw past it
        float bottom = getScrollY() + getHeight() - mLinePaint.getStrokeWidth();
        CharSequence text = getText();
        int count = Math.min(LENGTH, text == null ? 0 : text.length());
        float baseline = getScrollY() + getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        for (int i = 0; i < LENGTH; i++) {
            float left = getScrollX() + i * (cell + gap);
            mLinePaint.setColor(i == count ? Color.parseColor("#01B65B") : Color.parseColor("#CCCCCC"));
            canvas.drawLine(left, bottom, left + cell, bottom, mLinePaint);
            if (i < count) {
                canvas.drawText(String.valueOf(text.charAt(i)), left + cell / 2, baseline, mTextPaint);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Keep the cursor at the end so digits are always added and removed there.
        CharSequence text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }
}
