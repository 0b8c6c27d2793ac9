/*
 * Wires the list field and fault-layout field of a XuanZeTiXianActivity to views found by id under
 * a root view, and clears them again in unbind. Construction must run on the UI thread after the
 * activity's layout is set, because the one-argument constructor searches the window's decor view.
 * Unbind may run only once.
 */
package com.jaltara.yumingshi.ui.activity.my.qianbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class XuanZeTiXianActivity_ViewBinding implements Unbinder {
  private XuanZeTiXianActivity target;

  @UiThread
  public XuanZeTiXianActivity_ViewBinding(XuanZeTiXianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XuanZeTiXianActivity_ViewBinding(XuanZeTiXianActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llXuanzetixianFault = Utils.findRequiredViewAsType(source, R.id.ll_xuanzetixian_fault, "field 'llXuanzetixianFault'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XuanZeTiXianActivity target = this.target;
    // A second unbind lands here because the first one nulled target, so clearing twice fails
    // loudly instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llXuanzetixianFault = null;
  }
}
