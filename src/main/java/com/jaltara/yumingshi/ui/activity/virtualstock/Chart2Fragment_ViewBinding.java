/*
 * Binds and releases Chart2Fragment's mKChartView, the only bound view. The constructor finds
 * R.id.kchart_view in the layout and stores it in the fragment; unbind nulls it and drops the
 * fragment, so a second call throws IllegalStateException.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.tifezh.kchartlib.chart.KChartView;
import com.jaltara.yumingshi.R;

public class Chart2Fragment_ViewBinding implements Unbinder {
  private Chart2Fragment target;

  @UiThread
  public Chart2Fragment_ViewBinding(Chart2Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view is not a KChartView.
    target.mKChartView = Utils.findRequiredViewAsType(source, R.id.kchart_view, "field 'mKChartView'", KChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Chart2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKChartView = null;
  }
}
