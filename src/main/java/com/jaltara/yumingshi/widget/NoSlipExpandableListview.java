/*
 * ExpandableListView measured at the full height of its rows rather than the height it is offered.
 */
package com.jaltara.yumingshi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that shows all its rows at full height, for use inside a scrolling parent.
 */
public class NoSlipExpandableListview extends ExpandableListView {
    public NoSlipExpandableListview(Context context) {
        super(context);
    }

    public NoSlipExpandableListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSlipExpandableListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is replaced with AT_MOST and Integer.MAX_VALUE >> 2, the largest size a
        // measure spec holds because its top two bits carry the mode. The list then measures every
        // row and takes their total height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
