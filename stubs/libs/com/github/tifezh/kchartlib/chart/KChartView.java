// Stand-in for KChartLib (not served): K-line chart with a loading spinner shown until refreshEnd().
package com.github.tifezh.kchartlib.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class KChartView extends BaseKChartView {
    private final ProgressBar mProgressBar;

    public KChartView(Context context) {
        this(context, null);
    }

    public KChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(GONE);
        addView(mProgressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showLoading() {
        mProgressBar.setVisibility(VISIBLE);
    }

    public void refreshEnd() {
        mProgressBar.setVisibility(GONE);
        invalidate();
    }
}
