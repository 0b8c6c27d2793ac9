/*
 * Binds and releases Chart1Fragment's minuteChartView, the only bound view. The constructor looks
 * up R.id.minuteChartView in the inflated layout and stores it in the fragment; unbind nulls that
 * field and drops the fragment, so a second call throws IllegalStateException.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.tifezh.kchartlib.chart.MinuteChartView;
import com.jaltara.yumingshi.R;

public class Chart1Fragment_ViewBinding implements Unbinder {
  private Chart1Fragment target;

  @UiThread
  public Chart1Fragment_ViewBinding(Chart1Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view is not a
    // MinuteChartView.
    target.minuteChartView = Utils.findRequiredViewAsType(source, R.id.minuteChartView, "field 'minuteChartView'", MinuteChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Chart1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.minuteChartView = null;
  }
}
