package com.jaltara.yumingshi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that shows all its rows at full height, for use inside a scrolling parent.
 */
public class NoSlipListview extends ListView {
    public NoSlipListview(Context context) {
        super(context);
    }

    public NoSlipListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSlipListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
