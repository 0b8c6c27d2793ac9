// Stand-in for FlycoTabLayout (not served): small round badge text shown on a tab.
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MsgView extends TextView {
    private final GradientDrawable background = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(11);
        background.setCornerRadius(100f);
        background.setColor(Color.RED);
        setBackground(background);
    }

    /** Fill color of the round badge. */
    @Override
    public void setBackgroundColor(int color) {
        background.setColor(color);
        setBackground(background);
    }
}
