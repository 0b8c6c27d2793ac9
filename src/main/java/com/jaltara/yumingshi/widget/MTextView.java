package com.jaltara.yumingshi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view of the comment rows; the adapters size and colour its text themselves.
 */
public class MTextView extends TextView {
    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
