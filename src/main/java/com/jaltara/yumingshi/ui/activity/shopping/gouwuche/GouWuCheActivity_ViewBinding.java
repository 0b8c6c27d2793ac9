/*
 * Wires a GouWuCheActivity's views into its fields and sends clicks on four of them to the
 * activity's single onClick, which must tell them apart by the View it receives. The constructor
 * keeps each clickable view in its own field so that unbind can later detach that view's listener.
 * unbind first nulls the activity fields, then removes those listeners, and throws if called a
 * second time. The decor-view constructor must run once the activity's layout is in place.
 */
package com.jaltara.yumingshi.ui.activity.shopping.gouwuche;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.widget.NoSlipExpandableListview;
import com.jaltara.yumingshi.widget.NoSlipListview;

public class GouWuCheActivity_ViewBinding implements Unbinder {
  private GouWuCheActivity target;

  /**
   * These four fields hold the clickable views only so that unbind can remove their listeners; the
   * constructor sets each of them once.
   */
  private View view7f0a0122;

  private View view7f0a01b9;

  private View view7f0a012f;

  private View view7f0a0393;

  @UiThread
  public GouWuCheActivity_ViewBinding(GouWuCheActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GouWuCheActivity_ViewBinding(final GouWuCheActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is followed by castView, rather than a single typed lookup, because the
    // untyped view is also needed to attach the listener. The description names both the field and
    // the method, so an error for a missing id mentions both.
    view = Utils.findRequiredView(source, R.id.btn_fg2_jiesuan, "field 'btn_fg2_jiesuan' and method 'onClick'");
    target.btn_fg2_jiesuan = Utils.castView(view, R.id.btn_fg2_jiesuan, "field 'btn_fg2_jiesuan'", Button.class);
    view7f0a0122 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled and the re-enable it posts has run. A quick double tap therefore calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, so onClick receives the button rather than an id.
        target.onClick(p0);
      }
    });
    target.rl_gouwuche_foot = Utils.findRequiredViewAsType(source, R.id.rl_gouwuche_foot, "field 'rl_gouwuche_foot'", LinearLayout.class);
    target.rl_gouwuche_kong = Utils.findRequiredViewAsType(source, R.id.rl_gouwuche_kong, "field 'rl_gouwuche_kong'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fg2_guangguangba, "field 'tv_fg2_guangguangba' and method 'onClick'");
    target.tv_fg2_guangguangba = Utils.castView(view, R.id.tv_fg2_guangguangba, "field 'tv_fg2_guangguangba'", TextView.class);
    view7f0a01b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_fg2_privce = Utils.findRequiredViewAsType(source, R.id.tv_fg2_privce, "field 'tv_fg2_privce'", TextView.class);
    target.exListView = Utils.findRequiredViewAsType(source, R.id.exListView, "field 'exListView'", NoSlipExpandableListview.class);
    view = Utils.findRequiredView(source, R.id.cb_fg2_check_all, "field 'cb_fg2_check_all' and method 'onClick'");
    target.cb_fg2_check_all = Utils.castView(view, R.id.cb_fg2_check_all, "field 'cb_fg2_check_all'", CheckBox.class);
    view7f0a012f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoseNum = Utils.findRequiredViewAsType(source, R.id.fragment_shop_cart_lose_num, "field 'mLoseNum'", TextView.class);
    target.mLose = Utils.findRequiredViewAsType(source, R.id.fragment_shop_cart_lose, "field 'mLose'", LinearLayout.class);
    target.mLoseList = Utils.findRequiredViewAsType(source, R.id.fragment_shop_cart_lose_list, "field 'mLoseList'", NoSlipListview.class);
    // This view gets a listener but no activity field. It is held only in view7f0a0393, and its
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.fragment_shop_cart_clean, "method 'onClick'");
    view7f0a0393 = view;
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
    GouWuCheActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind is rejected by the null check above before any
    // view is touched.
    this.target = null;

    target.btn_fg2_jiesuan = null;
    target.rl_gouwuche_foot = null;
    target.rl_gouwuche_kong = null;
    target.tv_fg2_guangguangba = null;
    target.tv_fg2_privce = null;
    target.exListView = null;
    target.cb_fg2_check_all = null;
    target.mLoseNum = null;
    target.mLose = null;
    target.mLoseList = null;

    // Each anonymous listener captured the final target. Removing the listeners stops the views
    // from keeping the activity reachable after unbind.
    view7f0a0122.setOnClickListener(null);
    view7f0a0122 = null;
    view7f0a01b9.setOnClickListener(null);
    view7f0a01b9 = null;
    view7f0a012f.setOnClickListener(null);
    view7f0a012f = null;
    view7f0a0393.setOnClickListener(null);
    view7f0a0393 = null;
  }
}
