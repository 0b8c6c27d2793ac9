/*
 * Looks up the voucher screen's tab bar, pager, title and content views and stores them in the
 * activity's fields. unbind clears those fields and can run only once, throwing if it is called
 * again. No click listeners are attached here.
 */
package com.jaltara.yumingshi.ui.activity.my.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.jaltara.yumingshi.R;

public class MyVoucherActivity_ViewBinding implements Unbinder {
  private MyVoucherActivity target;

  @UiThread
  public MyVoucherActivity_ViewBinding(MyVoucherActivity target) {
    // Uses the decor view as the search root, so the layout must already be set on the activity
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVoucherActivity_ViewBinding(MyVoucherActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so a layout change
    // that drops one of these views fails here.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.activity_my_voucher_tab, "field 'mTab'", SegmentTabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.activity_my_voucher_view_page, "field 'mViewPage'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mViewPage = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
