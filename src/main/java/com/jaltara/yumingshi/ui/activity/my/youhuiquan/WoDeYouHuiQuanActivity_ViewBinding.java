/*
 * Binds views of WoDeYouHuiQuanActivity through ButterKnife. The constructor looks up a pullable
 * list and its pull-to-refresh container by id and stores them in the activity's fields, then
 * routes clicks on a third view to the activity's onClick. unbind undoes all of this and may run
 * only once per binding.
 */
package com.jaltara.yumingshi.ui.activity.my.youhuiquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullToRefreshLayout;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullableListView;

public class WoDeYouHuiQuanActivity_ViewBinding implements Unbinder {
  private WoDeYouHuiQuanActivity target;

  private View rlWodeYouhuiquanTuijianView;

  @UiThread
  public WoDeYouHuiQuanActivity_ViewBinding(WoDeYouHuiQuanActivity target) {
    // With no source given, lookups search the activity's decor view, so the layout must already
    // be set; a missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDeYouHuiQuanActivity_ViewBinding(final WoDeYouHuiQuanActivity target, View source) {
    this.target = target;

    View view;
    target.pullListWodeYouhuiquan = Utils.findRequiredViewAsType(source, R.id.pullList_wode_youhuiquan, "field 'pullListWodeYouhuiquan'", PullableListView.class);
    target.prlWodeYouhuiquan = Utils.findRequiredViewAsType(source, R.id.prl_wode_youhuiquan, "field 'prlWodeYouhuiquan'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_wode_youhuiquan_tuijian, "method 'onClick'");
    // Kept only so unbind can detach the listener; the activity gets no field for this view.
    rlWodeYouhuiquanTuijianView = view;
    // The debouncing listener ignores a click that arrives right after a handled one, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDeYouHuiQuanActivity target = this.target;
    // Nulling target marks the binding as spent, so a second unbind throws here rather than
    // failing on the already cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullListWodeYouhuiquan = null;
    target.prlWodeYouhuiquan = null;

    rlWodeYouhuiquanTuijianView.setOnClickListener(null);
    rlWodeYouhuiquanTuijianView = null;
  }
}
