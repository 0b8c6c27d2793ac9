/*
 * Binds the confirm-order screen's widgets into fields of a QuerenDingdanActivity using
 * ButterKnife and routes their taps to the activity. The constructor looks up each id under a root
 * view and assigns the typed result to the matching activity field. For the seven clickable views,
 * it also installs a debounced listener that forwards the tapped View to the activity's single
 * onClick method. unbind() reverses this: it nulls every field, detaches every listener and then
 * refuses a second call.
 */
package com.jaltara.yumingshi.ui.activity.shopping.gouwuche;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/**
 * The activity keeps this Unbinder from binding time and calls unbind when its views are no longer
 * needed; each instance binds exactly one activity once.
 */
public class QuerenDingdanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that bindings
   * were already cleared.
   */
  private QuerenDingdanActivity target;

  /**
   * The clickable views are held as plain View references only so unbind can remove their
   * listeners later, independent of the activity's typed fields.
   */
  private View rlYoudizhiClickView;

  private View rlWudizhiClickView;

  private View btnQuerenClickView;

  private View switchJindouClickView;

  private View mGlobalPurchasingBtnClickView;

  private View confirmOrderCouponBtnClickView;

  private View agreementClickView;

  @UiThread
  public QuerenDingdanActivity_ViewBinding(QuerenDingdanActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole activity window, not a single fragment of it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuerenDingdanActivity_ViewBinding(final QuerenDingdanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different class; the
    // quoted text names the field in that error message.
    target.tv_queren_dingdan_mingzi = Utils.findRequiredViewAsType(source, R.id.tv_queren_dingdan_mingzi, "field 'tv_queren_dingdan_mingzi'", TextView.class);
    target.tv_queren_dingdan_phone = Utils.findRequiredViewAsType(source, R.id.tv_queren_dingdan_phone, "field 'tv_queren_dingdan_phone'", TextView.class);
    target.tv_queren_dingdan_dizhi = Utils.findRequiredViewAsType(source, R.id.tv_queren_dingdan_dizhi, "field 'tv_queren_dingdan_dizhi'", TextView.class);
    // Clickable views are fetched untyped first and then cast, so the same View reference can
    // serve both the field and the listener.
    view = Utils.findRequiredView(source, R.id.rl_queren_dingdan_youdizhi, "field 'rl_queren_dingdan_youdizhi' and method 'onClick'");
    target.rl_queren_dingdan_youdizhi = Utils.castView(view, R.id.rl_queren_dingdan_youdizhi, "field 'rl_queren_dingdan_youdizhi'", RelativeLayout.class);
    rlYoudizhiClickView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before a previous debounced
    // click has been released on the main thread, so a fast double tap forwards only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view to one shared onClick, so the activity must tell
        // the seven views apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_queren_dingdan_wudizhi, "field 'rl_queren_dingdan_wudizhi' and method 'onClick'");
    // This view is cast to TextView rather than RelativeLayout, so the activity field must be
    // declared with a type that accepts a TextView.
    target.rl_queren_dingdan_wudizhi = Utils.castView(view, R.id.rl_queren_dingdan_wudizhi, "field 'rl_queren_dingdan_wudizhi'", TextView.class);
    rlWudizhiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_queren_dingdan = Utils.findRequiredViewAsType(source, R.id.rv_queren_dingdan, "field 'rv_queren_dingdan'", RecyclerView.class);
    target.tv_queren_dingdan_price = Utils.findRequiredViewAsType(source, R.id.tv_queren_dingdan_price, "field 'tv_queren_dingdan_price'", TextView.class);
    target.tv_queren_dingdan_yunfei = Utils.findRequiredViewAsType(source, R.id.tv_queren_dingdan_yunfei, "field 'tv_queren_dingdan_yunfei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_queren_dingdan_queren, "field 'btn_queren_dingdan_queren' and method 'onClick'");
    target.btn_queren_dingdan_queren = Utils.castView(view, R.id.btn_queren_dingdan_queren, "field 'btn_queren_dingdan_queren'", Button.class);
    btnQuerenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_queren_dingdan_beizhu = Utils.findRequiredViewAsType(source, R.id.et_queren_dingdan_beizhu, "field 'et_queren_dingdan_beizhu'", EditText.class);
    target.tv_jindou = Utils.findRequiredViewAsType(source, R.id.tv_jindou, "field 'tv_jindou'", TextView.class);
    // The switch changes its checked state as part of handling the tap, and this listener then
    // notifies the activity.
    view = Utils.findRequiredView(source, R.id.switch_jindou, "field 'switch_jindou' and method 'onClick'");
    target.switch_jindou = Utils.castView(view, R.id.switch_jindou, "field 'switch_jindou'", Switch.class);
    switchJindouClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    target.mGlobalPurchasingHint = Utils.findRequiredViewAsType(source, R.id.confirm_order_global_purchasing_hint, "field 'mGlobalPurchasingHint'", TextView.class);
    target.mGlobalPurchasingIdCard = Utils.findRequiredViewAsType(source, R.id.confirm_order_global_purchasing_id_card, "field 'mGlobalPurchasingIdCard'", EditText.class);
    // The description mentions both the field and the method, so a missing view reports both
    // bindings in its error.
    view = Utils.findRequiredView(source, R.id.confirm_order_global_purchasing_btn, "field 'mGlobalPurchasingBtn' and method 'onClick'");
    target.mGlobalPurchasingBtn = Utils.castView(view, R.id.confirm_order_global_purchasing_btn, "field 'mGlobalPurchasingBtn'", TextView.class);
    mGlobalPurchasingBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGlobalPurchasingLl = Utils.findRequiredViewAsType(source, R.id.confirm_order_global_purchasing_card, "field 'mGlobalPurchasingLl'", LinearLayout.class);
    target.mGlobalPurchasingCheckBox = Utils.findRequiredViewAsType(source, R.id.confirm_order_global_purchasing_agree, "field 'mGlobalPurchasingCheckBox'", CheckBox.class);
    target.mGlobalPurchasingLlTwo = Utils.findRequiredViewAsType(source, R.id.confirm_order_global_purchasing_Ll_two, "field 'mGlobalPurchasingLlTwo'", LinearLayout.class);
    target.tvExchangePrice1 = Utils.findRequiredViewAsType(source, R.id.tv_exchange_price1, "field 'tvExchangePrice1'", TextView.class);
    target.tvExchangePrice2 = Utils.findRequiredViewAsType(source, R.id.tv_exchange_price2, "field 'tvExchangePrice2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_order_coupon_btn, "field 'confirmOrderCouponBtn' and method 'onClick'");
    target.confirmOrderCouponBtn = Utils.castView(view, R.id.confirm_order_coupon_btn, "field 'confirmOrderCouponBtn'", LinearLayout.class);
    confirmOrderCouponBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBean = Utils.findRequiredViewAsType(source, R.id.ll_bean, "field 'llBean'", LinearLayout.class);
    target.tvJiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tvJiage'", TextView.class);
    target.tvExchangeAllprice1 = Utils.findRequiredViewAsType(source, R.id.tv_exchange_allprice1, "field 'tvExchangeAllprice1'", TextView.class);
    target.llExchangePrice = Utils.findRequiredViewAsType(source, R.id.ll_exchange_price, "field 'llExchangePrice'", LinearLayout.class);
    // This view has a click handler but no activity field, so agreementClickView is the only
    // reference to it and the only way to remove its listener.
    view = Utils.findRequiredView(source, R.id.confirm_order_global_purchasing_agreement, "method 'onClick'");
    agreementClickView = view;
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
    QuerenDingdanActivity target = this.target;
    // A second unbind finds target already null and throws, which stops double teardown from going
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any field is touched, so the instance is marked unbound even if
    // a later step throws.
    this.target = null;

    // Nulling the activity's fields drops its references to views that belong to the released
    // hierarchy; later code that reads these fields will see null.
    target.tv_queren_dingdan_mingzi = null;
    target.tv_queren_dingdan_phone = null;
    target.tv_queren_dingdan_dizhi = null;
    target.rl_queren_dingdan_youdizhi = null;
    target.rl_queren_dingdan_wudizhi = null;
    target.rv_queren_dingdan = null;
    target.tv_queren_dingdan_price = null;
    target.tv_queren_dingdan_yunfei = null;
    target.btn_queren_dingdan_queren = null;
    target.et_queren_dingdan_beizhu = null;
    target.tv_jindou = null;
    target.switch_jindou = null;
    target.tvCouponNum = null;
    target.mGlobalPurchasingHint = null;
    target.mGlobalPurchasingIdCard = null;
    target.mGlobalPurchasingBtn = null;
    target.mGlobalPurchasingLl = null;
    target.mGlobalPurchasingCheckBox = null;
    target.mGlobalPurchasingLlTwo = null;
    target.tvExchangePrice1 = null;
    target.tvExchangePrice2 = null;
    target.confirmOrderCouponBtn = null;
    target.llBean = null;
    target.tvJiage = null;
    target.tvExchangeAllprice1 = null;
    target.llExchangePrice = null;

    // Each anonymous listener captures the activity, so removing it stops a view that is still
    // referenced elsewhere from keeping the activity reachable.
    rlYoudizhiClickView.setOnClickListener(null);
    rlYoudizhiClickView = null;
    rlWudizhiClickView.setOnClickListener(null);
    rlWudizhiClickView = null;
    btnQuerenClickView.setOnClickListener(null);
    btnQuerenClickView = null;
    switchJindouClickView.setOnClickListener(null);
    switchJindouClickView = null;
    mGlobalPurchasingBtnClickView.setOnClickListener(null);
    mGlobalPurchasingBtnClickView = null;
    confirmOrderCouponBtnClickView.setOnClickListener(null);
    confirmOrderCouponBtnClickView = null;
    // agreementClickView is cleared last like the others; all seven stored views must be non-null
    // here, which holds because the constructor assigns each one or throws.
    agreementClickView.setOnClickListener(null);
    agreementClickView = null;
  }
}
