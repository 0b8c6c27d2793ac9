/*
 * Binds a YouHuiQuanActivity's pull-to-refresh container, its list and its no-data label to the
 * activity's fields. unbind() clears them again and throws if they were already cleared.
 */
package com.jaltara.yumingshi.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullToRefreshLayout;

public class YouHuiQuanActivity_ViewBinding implements Unbinder {
  private YouHuiQuanActivity target;

  @UiThread
  public YouHuiQuanActivity_ViewBinding(YouHuiQuanActivity target) {
    // Looks up views under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouHuiQuanActivity_ViewBinding(YouHuiQuanActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes construction throw.
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pulltorefreshlayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.pullablelistview, "field 'mListView'", ListView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_listview_no, "field 'mTvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before the fields, so a second call throws instead of running twice.
    YouHuiQuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshLayout = null;
    target.mListView = null;
    target.mTvNoData = null;
  }
}
