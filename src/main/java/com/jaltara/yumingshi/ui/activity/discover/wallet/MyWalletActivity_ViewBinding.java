/*
 * Wires MyWalletActivity to its layout. The six annotated views are looked up by id and cast into
 * the activity's fields, and the two recharge buttons and the withdraw button all forward clicks
 * to the single onViewClicked(View). Each button is held in its own field so unbind can detach its
 * listener.
 */
package com.jaltara.yumingshi.ui.activity.discover.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View view2131231273;

  private View view2131231274;

  private View view2131230990;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Views are searched under the window's decor view when no root is supplied.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if an id is absent from the layout or the view has
    // a different type, instead of leaving a null field.
    target.tvBountyCoin = Utils.findRequiredViewAsType(source, R.id.activity_my_wallet_bounty_coin, "field 'tvBountyCoin'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.activity_my_wallet_tab, "field 'mTab'", SlidingTabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.activity_my_wallet_view_page, "field 'mViewPage'", NoScrollViewPager.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.activity_my_wallet_explain, "field 'tvExplain'", TextView.class);
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_money1, "method 'onViewClicked'");
    view2131231273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_money2, "method 'onViewClicked'");
    view2131231274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_my_wallet_withdraw, "method 'onViewClicked'");
    view2131230990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // Bindings can be cleared once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBountyCoin = null;
    target.mTab = null;
    target.mViewPage = null;
    target.tvExplain = null;
    target.tvMoney1 = null;
    target.tvMoney2 = null;

    // Removing each listener drops the anonymous class's hold on the activity; the fields are then
    // nulled.
    view2131231273.setOnClickListener(null);
    view2131231273 = null;
    view2131231274.setOnClickListener(null);
    view2131231274 = null;
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
  }
}
