/*
 * Looks up the fragment's list, refresh layout and empty-state container by id under the given
 * view, and stores them on the fragment. Unbind nulls those three fields and may run only once.
 */
package com.jaltara.yumingshi.ui.activity.my.afterservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class AfterServiceFragment_ViewBinding implements Unbinder {
  private AfterServiceFragment target;

  @UiThread
  public AfterServiceFragment_ViewBinding(AfterServiceFragment target, View source) {
    this.target = target;

    target.rvAfterService = Utils.findRequiredViewAsType(source, R.id.rv_after_service, "field 'rvAfterService'", RecyclerView.class);
    target.sfAfterService = Utils.findRequiredViewAsType(source, R.id.sf_after_service, "field 'sfAfterService'", SwipeRefreshLayout.class);
    target.llAfterServiceNodata = Utils.findRequiredViewAsType(source, R.id.ll_after_service_nodata, "field 'llAfterServiceNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterServiceFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAfterService = null;
    target.sfAfterService = null;
    target.llAfterServiceNodata = null;
  }
}
