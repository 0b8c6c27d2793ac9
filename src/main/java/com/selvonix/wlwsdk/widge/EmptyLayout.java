package com.selvonix.wlwsdk.widge;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Placeholder shown in place of an empty list: a centred "暂无数据" note. Screens show or hide it
 * with setVisibility.
 */
public class EmptyLayout extends FrameLayout {

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView text = new TextView(context);
        text.setText("暂无数据");
        text.setTextColor(Color.parseColor("#999999"));
        text.setTextSize(14);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
