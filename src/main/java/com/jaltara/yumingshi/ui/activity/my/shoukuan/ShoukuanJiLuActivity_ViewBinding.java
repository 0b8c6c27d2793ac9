/*
 * Finds the activity's pull-to-refresh layout, list view and no-data container by resource id and
 * stores them in the activity's fields; unbind sets them back to null. Each binding can be unbound
 * only once.
 */
package com.jaltara.yumingshi.ui.activity.my.shoukuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullToRefreshLayout;

public class ShoukuanJiLuActivity_ViewBinding implements Unbinder {
  private ShoukuanJiLuActivity target;

  @UiThread
  public ShoukuanJiLuActivity_ViewBinding(ShoukuanJiLuActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoukuanJiLuActivity_ViewBinding(ShoukuanJiLuActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // type.
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pulltorefreshlayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.pullablelistview, "field 'mListView'", ListView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoukuanJiLuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes a second unbind hit the null check above.
    this.target = null;

    target.pullToRefreshLayout = null;
    target.mListView = null;
    target.llNodata = null;
  }
}
