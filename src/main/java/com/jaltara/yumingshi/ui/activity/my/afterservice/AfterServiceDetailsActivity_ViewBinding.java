/*
 * Wires the after-service details activity to its layout. The constructor looks up each required
 * view in a source view tree, casts it to the field's type and stores it on the activity. Six of
 * those views also get a debounced click listener, and all six forward to the activity's single
 * onViewClicked handler. The one-argument constructor uses the activity window's decor view as
 * that source. The binder keeps the target and the six clickable views, so unbind can later null
 * every bound field, detach the listeners and drop its own references; a second unbind throws.
 */
package com.jaltara.yumingshi.ui.activity.my.afterservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class AfterServiceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. Unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private AfterServiceDetailsActivity target;

  /**
   * This and the other five view fields below are kept only so unbind can remove their click
   * listeners. The activity's own fields for these views are cleared separately.
   */
  private View btnDetailsCallView;

  private View btnDetailsServiceView;

  private View btnDetailsExpressView;

  private View btnDetailsAllView;

  private View tvDetailsExpress2View;

  private View btnAsDetailView;

  @UiThread
  public AfterServiceDetailsActivity_ViewBinding(AfterServiceDetailsActivity target) {
    // Binds against the whole window, so every id must exist somewhere under the decor view. The
    // activity's content view must already be set, otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterServiceDetailsActivity_ViewBinding(final AfterServiceDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view. It holds the raw view between lookup, cast and listener
    // setup.
    View view;
    // Each findRequiredViewAsType call throws if the id is absent or the view is of another class.
    // The quoted text names the field in that error message.
    target.tvDetailsState = Utils.findRequiredViewAsType(source, R.id.tv_details_state, "field 'tvDetailsState'", TextView.class);
    target.tvDetailsInfo = Utils.findRequiredViewAsType(source, R.id.tv_details_info, "field 'tvDetailsInfo'", TextView.class);
    target.tvDetailsProgress = Utils.findRequiredViewAsType(source, R.id.tv_details_progress, "field 'tvDetailsProgress'", TextView.class);
    target.rvDetailsPic = Utils.findRequiredViewAsType(source, R.id.rv_details_pic, "field 'rvDetailsPic'", RecyclerView.class);
    // Clickable views are first fetched untyped so the same instance can be cast into the field
    // and also get the listener. The description names both the field and the method, for error
    // reporting.
    view = Utils.findRequiredView(source, R.id.btn_details_call, "field 'btnDetailsCall' and method 'onViewClicked'");
    target.btnDetailsCall = Utils.castView(view, R.id.btn_details_call, "field 'btnDetailsCall'", Button.class);
    btnDetailsCallView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click's
    // re-enable has been posted back on the main thread, so a rapid double tap reaches
    // onViewClicked once. The shared handler receives the clicked view, which is its only way to
    // know which of the six was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_details_service, "field 'btnDetailsService' and method 'onViewClicked'");
    target.btnDetailsService = Utils.castView(view, R.id.btn_details_service, "field 'btnDetailsService'", Button.class);
    btnDetailsServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_details_express, "field 'btnDetailsExpress' and method 'onViewClicked'");
    target.btnDetailsExpress = Utils.castView(view, R.id.btn_details_express, "field 'btnDetailsExpress'", Button.class);
    btnDetailsExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_details_all, "field 'btnDetailsAll' and method 'onViewClicked'");
    target.btnDetailsAll = Utils.castView(view, R.id.btn_details_all, "field 'btnDetailsAll'", Button.class);
    btnDetailsAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display views from here on need no listener and are only looked up and stored.
    target.rlDetailsBottom = Utils.findRequiredViewAsType(source, R.id.rl_details_bottom, "field 'rlDetailsBottom'", RelativeLayout.class);
    target.llDetailsBuyer = Utils.findRequiredViewAsType(source, R.id.ll_details_buyer, "field 'llDetailsBuyer'", LinearLayout.class);
    target.tvDetailsExpress = Utils.findRequiredViewAsType(source, R.id.tv_details_express, "field 'tvDetailsExpress'", TextView.class);
    target.tvDetailsExpressNum = Utils.findRequiredViewAsType(source, R.id.tv_details_express_num, "field 'tvDetailsExpressNum'", TextView.class);
    target.llDetailsSerller = Utils.findRequiredViewAsType(source, R.id.ll_details_serller, "field 'llDetailsSerller'", LinearLayout.class);
    target.tvDetailsSerllerInfo = Utils.findRequiredViewAsType(source, R.id.tv_details_serller_info, "field 'tvDetailsSerllerInfo'", TextView.class);
    target.tvDetailsSerllerName = Utils.findRequiredViewAsType(source, R.id.tv_details_serller_name, "field 'tvDetailsSerllerName'", TextView.class);
    target.tvDetailsSerllerPhone = Utils.findRequiredViewAsType(source, R.id.tv_details_serller_phone, "field 'tvDetailsSerllerPhone'", TextView.class);
    target.tvDetailsSerllerAddress = Utils.findRequiredViewAsType(source, R.id.tv_details_serller_address, "field 'tvDetailsSerllerAddress'", TextView.class);
    target.llDetailsProgress = Utils.findRequiredViewAsType(source, R.id.ll_details_progress, "field 'llDetailsProgress'", LinearLayout.class);
    target.llDetails01 = Utils.findRequiredViewAsType(source, R.id.ll_details_01, "field 'llDetails01'", LinearLayout.class);
    target.tvDetailsAsInfo = Utils.findRequiredViewAsType(source, R.id.tv_details_as_info, "field 'tvDetailsAsInfo'", TextView.class);
    target.ivItemGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_item_goods_pic, "field 'ivItemGoodsPic'", ImageView.class);
    target.tvItemGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_name, "field 'tvItemGoodsName'", TextView.class);
    target.tvItemGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_spec, "field 'tvItemGoodsSpec'", TextView.class);
    target.tvItemGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_price, "field 'tvItemGoodsPrice'", TextView.class);
    target.tvItemGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_num, "field 'tvItemGoodsNum'", TextView.class);
    target.tvDetailsInfoType = Utils.findRequiredViewAsType(source, R.id.tv_details_info_type, "field 'tvDetailsInfoType'", TextView.class);
    target.tvDetailsInfoMoney = Utils.findRequiredViewAsType(source, R.id.tv_details_info_money, "field 'tvDetailsInfoMoney'", TextView.class);
    target.tvDetailsInfoReason = Utils.findRequiredViewAsType(source, R.id.tv_details_info_reason, "field 'tvDetailsInfoReason'", TextView.class);
    target.tvDetailsInfoExplain = Utils.findRequiredViewAsType(source, R.id.tv_details_info_explain, "field 'tvDetailsInfoExplain'", TextView.class);
    target.tvDetailsInfoRequestTime = Utils.findRequiredViewAsType(source, R.id.tv_details_info_request_time, "field 'tvDetailsInfoRequestTime'", TextView.class);
    target.tvDetailsInfoAgreeTime = Utils.findRequiredViewAsType(source, R.id.tv_details_info_agree_time, "field 'tvDetailsInfoAgreeTime'", TextView.class);
    target.tvDetailsInfoOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_details_info_order_num, "field 'tvDetailsInfoOrderNum'", TextView.class);
    target.tvDetailsInfoOrderPic = Utils.findRequiredViewAsType(source, R.id.tv_details_info_order_pic, "field 'tvDetailsInfoOrderPic'", TextView.class);
    target.rvDetailsInfoPic = Utils.findRequiredViewAsType(source, R.id.rv_details_info_pic, "field 'rvDetailsInfoPic'", RecyclerView.class);
    // This text view is clickable too and goes to the same handler as the buttons.
    view = Utils.findRequiredView(source, R.id.tv_details_express2, "field 'tvDetailsExpress2' and method 'onViewClicked'");
    target.tvDetailsExpress2 = Utils.castView(view, R.id.tv_details_express2, "field 'tvDetailsExpress2'", TextView.class);
    tvDetailsExpress2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as an EditText, so the layout view with this id must be that type or the cast check
    // fails.
    target.etDetailsExpressNum2 = Utils.findRequiredViewAsType(source, R.id.et_details_express_num2, "field 'etDetailsExpressNum2'", EditText.class);
    target.llAsDetailsExpress = Utils.findRequiredViewAsType(source, R.id.ll_as_details_express, "field 'llAsDetailsExpress'", LinearLayout.class);
    // Last of the six clickable views. Its listener is removed at the end of unbind like the
    // others.
    view = Utils.findRequiredView(source, R.id.btn_as_detail, "field 'btnAsDetail' and method 'onViewClicked'");
    target.btnAsDetail = Utils.castView(view, R.id.btn_as_detail, "field 'btnAsDetail'", Button.class);
    btnAsDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining containers and the cancel text are display-only for this binder; no click is
    // wired to them here.
    target.llDetailsInfo01 = Utils.findRequiredViewAsType(source, R.id.ll_details_info01, "field 'llDetailsInfo01'", LinearLayout.class);
    target.llDetailsInfo02 = Utils.findRequiredViewAsType(source, R.id.ll_details_info02, "field 'llDetailsInfo02'", LinearLayout.class);
    target.tvDetailsCancel = Utils.findRequiredViewAsType(source, R.id.tv_details_cancel, "field 'tvDetailsCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the rest of the method can
    // still null the activity's views.
    AfterServiceDetailsActivity target = this.target;
    // A second unbind finds target null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the view hierarchy be collected while the activity
    // object lives on. Any code that reads these fields after unbind will see null.
    target.tvDetailsState = null;
    target.tvDetailsInfo = null;
    target.tvDetailsProgress = null;
    target.rvDetailsPic = null;
    target.btnDetailsCall = null;
    target.btnDetailsService = null;
    target.btnDetailsExpress = null;
    target.btnDetailsAll = null;
    target.rlDetailsBottom = null;
    target.llDetailsBuyer = null;
    target.tvDetailsExpress = null;
    target.tvDetailsExpressNum = null;
    target.llDetailsSerller = null;
    target.tvDetailsSerllerInfo = null;
    target.tvDetailsSerllerName = null;
    target.tvDetailsSerllerPhone = null;
    target.tvDetailsSerllerAddress = null;
    target.llDetailsProgress = null;
    target.llDetails01 = null;
    target.tvDetailsAsInfo = null;
    target.ivItemGoodsPic = null;
    target.tvItemGoodsName = null;
    target.tvItemGoodsSpec = null;
    target.tvItemGoodsPrice = null;
    target.tvItemGoodsNum = null;
    target.tvDetailsInfoType = null;
    target.tvDetailsInfoMoney = null;
    target.tvDetailsInfoReason = null;
    target.tvDetailsInfoExplain = null;
    target.tvDetailsInfoRequestTime = null;
    target.tvDetailsInfoAgreeTime = null;
    target.tvDetailsInfoOrderNum = null;
    target.tvDetailsInfoOrderPic = null;
    target.rvDetailsInfoPic = null;
    target.tvDetailsExpress2 = null;
    target.etDetailsExpressNum2 = null;
    target.llAsDetailsExpress = null;
    target.btnAsDetail = null;
    target.llDetailsInfo01 = null;
    target.llDetailsInfo02 = null;
    target.tvDetailsCancel = null;

    // Listeners are detached because each anonymous listener captures the activity. Without this,
    // the kept views would keep the activity reachable.
    btnDetailsCallView.setOnClickListener(null);
    btnDetailsCallView = null;
    btnDetailsServiceView.setOnClickListener(null);
    btnDetailsServiceView = null;
    btnDetailsExpressView.setOnClickListener(null);
    btnDetailsExpressView = null;
    btnDetailsAllView.setOnClickListener(null);
    btnDetailsAllView = null;
    tvDetailsExpress2View.setOnClickListener(null);
    tvDetailsExpress2View = null;
    btnAsDetailView.setOnClickListener(null);
    btnAsDetailView = null;
  }
}
