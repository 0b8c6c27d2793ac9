/*
 * Binds the pull-to-refresh layout, list view and no-data layout of a ZhuanRangJiFenMingXiActivity
 * from a source view. It undoes this in unbind, which is allowed once per binding.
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

public class ZhuanRangJiFenMingXiActivity_ViewBinding implements Unbinder {
  private ZhuanRangJiFenMingXiActivity target;

  @UiThread
  public ZhuanRangJiFenMingXiActivity_ViewBinding(ZhuanRangJiFenMingXiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuanRangJiFenMingXiActivity_ViewBinding(ZhuanRangJiFenMingXiActivity target, View source) {
    this.target = target;

    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pulltorefreshlayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    // The field name mListView differs from its id pullablelistview; the string argument names the
    // field, so a failed lookup reports mListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.pullablelistview, "field 'mListView'", ListView.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mLlNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanRangJiFenMingXiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views drops the activity's references to them after unbind; any use of these
    // fields afterwards would find null.
    target.pullToRefreshLayout = null;
    target.mListView = null;
    target.mLlNoData = null;
  }
}
