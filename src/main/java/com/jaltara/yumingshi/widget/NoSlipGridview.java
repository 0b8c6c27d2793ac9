package com.jaltara.yumingshi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that shows all its rows at full height, for use inside a scrolling parent.
 */
public class NoSlipGridview extends GridView {
    public NoSlipGridview(Context context) {
        super(context);
    }

    public NoSlipGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSlipGridview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
