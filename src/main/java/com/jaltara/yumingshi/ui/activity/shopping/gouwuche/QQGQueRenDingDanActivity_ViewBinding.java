/*
 * Fills eighteen view fields of a QQGQueRenDingDanActivity and sends clicks on five of them to the
 * activity's onClick. Lookups run top to bottom and stop at the first id that is missing or of the
 * wrong type, since the required lookups throw. Fields assigned before that point stay set on the
 * activity. The five clickable views are also held here, so that unbind can take their listeners
 * off after nulling every activity field. A second unbind throws.
 */
package com.jaltara.yumingshi.ui.activity.shopping.gouwuche;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class QQGQueRenDingDanActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private QQGQueRenDingDanActivity target;

  /**
   * Each of these five fields holds one clickable view until unbind removes its listener and drops
   * the reference.
   */
  private View view7f0a02ee;

  private View view7f0a02ef;

  private View view7f0a02f3;

  private View view7f0a013e;

  private View view7f0a0821;

  @UiThread
  public QQGQueRenDingDanActivity_ViewBinding(QQGQueRenDingDanActivity target) {
    // getDecorView creates the window's decor if it does not exist yet. Calling this before the
    // layout is set therefore fails at the first required lookup rather than on a null root.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it. Each listener keeps a
   * reference to the activity until unbind clears it.
   */
  @UiThread
  public QQGQueRenDingDanActivity_ViewBinding(final QQGQueRenDingDanActivity target, View source) {
    this.target = target;

    View view;
    target.tvQuerenDingdanMingzi = Utils.findRequiredViewAsType(source, R.id.tv_queren_dingdan_mingzi, "field 'tvQuerenDingdanMingzi'", TextView.class);
    target.tvQuerenDingdanPhone = Utils.findRequiredViewAsType(source, R.id.tv_queren_dingdan_phone, "field 'tvQuerenDingdanPhone'", TextView.class);
    target.ivWeizhi = Utils.findRequiredViewAsType(source, R.id.iv_weizhi, "field 'ivWeizhi'", ImageView.class);
    target.tvQuerenDingdanDizhi = Utils.findRequiredViewAsType(source, R.id.tv_queren_dingdan_dizhi, "field 'tvQuerenDingdanDizhi'", TextView.class);
    target.ivDingdanQianwang = Utils.findRequiredViewAsType(source, R.id.iv_dingdan_qianwang, "field 'ivDingdanQianwang'", ImageView.class);
    // rlQuerenDingdanYoudizhi and rlQuerenDingdanWudizhi both route to the same onClick, so the
    // activity distinguishes them by the View passed in.
    view = Utils.findRequiredView(source, R.id.rl_queren_dingdan_youdizhi, "field 'rlQuerenDingdanYoudizhi' and method 'onClick'");
    target.rlQuerenDingdanYoudizhi = Utils.castView(view, R.id.rl_queren_dingdan_youdizhi, "field 'rlQuerenDingdanYoudizhi'", RelativeLayout.class);
    view7f0a02ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDizhi = Utils.findRequiredViewAsType(source, R.id.iv_dizhi, "field 'ivDizhi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_queren_dingdan_wudizhi, "field 'rlQuerenDingdanWudizhi' and method 'onClick'");
    target.rlQuerenDingdanWudizhi = Utils.castView(view, R.id.rl_queren_dingdan_wudizhi, "field 'rlQuerenDingdanWudizhi'", RelativeLayout.class);
    view7f0a02ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDingdanShengFenId = Utils.findRequiredViewAsType(source, R.id.et_dingdan_shengFenId, "field 'etDingdanShengFenId'", EditText.class);
    target.rvQuerenDingdan = Utils.findRequiredViewAsType(source, R.id.rv_queren_dingdan, "field 'rvQuerenDingdan'", RecyclerView.class);
    target.tvQuerenDingdanPrice = Utils.findRequiredViewAsType(source, R.id.tv_queren_dingdan_price, "field 'tvQuerenDingdanPrice'", TextView.class);
    // A click on btnQuerenDingdanQueren reaches onClick only after the debounce allows it.
    // Repeated taps before the posted re-enable are dropped.
    view = Utils.findRequiredView(source, R.id.btn_queren_dingdan_queren, "field 'btnQuerenDingdanQueren' and method 'onClick'");
    target.btnQuerenDingdanQueren = Utils.castView(view, R.id.btn_queren_dingdan_queren, "field 'btnQuerenDingdanQueren'", Button.class);
    view7f0a02f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlButton = Utils.findRequiredViewAsType(source, R.id.rl_button, "field 'rlButton'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_dingdan_baocun, "field 'btnDingdanBaocun' and method 'onClick'");
    target.btnDingdanBaocun = Utils.castView(view, R.id.btn_dingdan_baocun, "field 'btnDingdanBaocun'", Button.class);
    view7f0a013e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbDingdanXieyixuanze = Utils.findRequiredViewAsType(source, R.id.cb_dingdan_xieyixuanze, "field 'cbDingdanXieyixuanze'", CheckBox.class);
    target.tvQuerenDingdanYunfei = Utils.findRequiredViewAsType(source, R.id.tv_queren_dingdan_yunfei, "field 'tvQuerenDingdanYunfei'", TextView.class);
    // tvDingdanXieyi is a TextView, yet it is made clickable through the same listener type as the
    // buttons. onClick receives it like any other view.
    view = Utils.findRequiredView(source, R.id.tv_dingdan_xieyi, "field 'tvDingdanXieyi' and method 'onClick'");
    target.tvDingdanXieyi = Utils.castView(view, R.id.tv_dingdan_xieyi, "field 'tvDingdanXieyi'", TextView.class);
    view7f0a0821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last required lookup. If this id is absent, the exception comes after every
    // earlier field and all five listeners are already set, and the constructor does not complete.
    target.et_queren_dingdan_beizhu = Utils.findRequiredViewAsType(source, R.id.et_queren_dingdan_beizhu, "field 'et_queren_dingdan_beizhu'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QQGQueRenDingDanActivity target = this.target;
    // unbind throws rather than returning quietly, so a double unbind shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuerenDingdanMingzi = null;
    target.tvQuerenDingdanPhone = null;
    target.ivWeizhi = null;
    target.tvQuerenDingdanDizhi = null;
    target.ivDingdanQianwang = null;
    target.rlQuerenDingdanYoudizhi = null;
    target.ivDizhi = null;
    target.rlQuerenDingdanWudizhi = null;
    target.etDingdanShengFenId = null;
    target.rvQuerenDingdan = null;
    target.tvQuerenDingdanPrice = null;
    target.btnQuerenDingdanQueren = null;
    target.rlButton = null;
    target.btnDingdanBaocun = null;
    target.cbDingdanXieyixuanze = null;
    target.tvQuerenDingdanYunfei = null;
    target.tvDingdanXieyi = null;
    target.et_queren_dingdan_beizhu = null;

    // Listener removal runs after the activity fields are nulled but uses this object's own
    // references, so every clickable view is still reached.
    view7f0a02ee.setOnClickListener(null);
    view7f0a02ee = null;
    view7f0a02ef.setOnClickListener(null);
    view7f0a02ef = null;
    view7f0a02f3.setOnClickListener(null);
    view7f0a02f3 = null;
    view7f0a013e.setOnClickListener(null);
    view7f0a013e = null;
    view7f0a0821.setOnClickListener(null);
    view7f0a0821 = null;
  }
}
