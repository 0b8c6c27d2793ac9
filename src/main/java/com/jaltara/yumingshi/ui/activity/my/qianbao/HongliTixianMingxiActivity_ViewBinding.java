/*
 * Binds three views of HongliTixianMingxiActivity to its fields: a pull-to-refresh layout, a list
 * view and a no-data layout. No click handlers are set up, so unbind only has to null those
 * fields.
 */
package com.jaltara.yumingshi.ui.activity.my.qianbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullToRefreshLayout;

public class HongliTixianMingxiActivity_ViewBinding implements Unbinder {
  private HongliTixianMingxiActivity target;

  @UiThread
  public HongliTixianMingxiActivity_ViewBinding(HongliTixianMingxiActivity target) {
    // Uses the window decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HongliTixianMingxiActivity_ViewBinding(HongliTixianMingxiActivity target, View source) {
    this.target = target;

    // Fails with an exception if the id is missing or the view is not of the requested type.
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pulltorefreshlayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.pullablelistview, "field 'mListView'", ListView.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mLlNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HongliTixianMingxiActivity target = this.target;
    // The binding is one-shot; calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshLayout = null;
    target.mListView = null;
    target.mLlNoData = null;
  }
}
