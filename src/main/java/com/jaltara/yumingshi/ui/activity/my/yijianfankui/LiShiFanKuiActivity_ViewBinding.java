/*
 * Binds the activity's pullable list, its pull-to-refresh container and a linear layout from
 * resource ids into the activity's fields, and sets those fields to null on unbind. Unbind must
 * follow construction and may run only once; later calls throw.
 */
package com.jaltara.yumingshi.ui.activity.my.yijianfankui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullToRefreshLayout;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullableListView;

public class LiShiFanKuiActivity_ViewBinding implements Unbinder {
  private LiShiFanKuiActivity target;

  @UiThread
  public LiShiFanKuiActivity_ViewBinding(LiShiFanKuiActivity target) {
    // Starting from the decor view lets the lookups reach every view placed in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiShiFanKuiActivity_ViewBinding(LiShiFanKuiActivity target, View source) {
    this.target = target;

    // The view is cast to the pull-to-refresh library's PullableListView, so a plain ListView at
    // this id would make the lookup fail.
    target.prlLishiFankuiListview = Utils.findRequiredViewAsType(source, R.id.prl_lishi_fankui_listview, "field 'prlLishiFankuiListview'", PullableListView.class);
    target.prlLishiFankuiLayout = Utils.findRequiredViewAsType(source, R.id.prl_lishi_fankui_layout, "field 'prlLishiFankuiLayout'", PullToRefreshLayout.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.lishi_fankui_layout_ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiShiFanKuiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before the fields means a repeated unbind throws instead of
    // clearing them again.
    this.target = null;

    target.prlLishiFankuiListview = null;
    target.prlLishiFankuiLayout = null;
    target.mLl = null;
  }
}
