/*
 * Connects the views of a FenLeiSonActivity layout to the activity's fields and sends clicks on
 * six of them to the activity's single onClick method. The constructor looks up every view by id
 * and casts it. For each clickable view it also keeps its own reference and attaches a debounced
 * listener. unbind reverses this: it nulls the activity's fields, then uses the kept references to
 * remove the listeners, and it can run only once per binding.
 */
package com.jaltara.yumingshi.ui.activity.shopping.fenlei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.EmptyLayout;

public class FenLeiSonActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here means the bindings were already
   * cleared.
   */
  private FenLeiSonActivity target;

  /**
   * Held apart from the activity's fields so unbind can still remove listeners after it has nulled
   * those fields.
   */
  private View ivToptitleBackView;
  private View llFenleiZongheView;
  private View llFenleiXiaoliangView;
  private View llFenleiJiageView;
  private View llFenleiQiehuanjiemianView;
  private View rlShouyeGouwucheView;

  @UiThread
  public FenLeiSonActivity_ViewBinding(FenLeiSonActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenLeiSonActivity_ViewBinding(final FenLeiSonActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message that findRequiredView throws when
    // the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_toptitle_back, "field 'iv_toptitle_back' and method 'onClick'");
    target.iv_toptitle_back = Utils.castView(view, R.id.iv_toptitle_back, "field 'iv_toptitle_back'", ImageView.class);
    ivToptitleBackView = view;
    // The debounced listener briefly disables clicks after one fires, so a rapid double tap
    // usually reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same onClick, which must tell the views apart by the
        // passed view's id.
        target.onClick(p0);
      }
    });
    // Views that only need a field and no listener are looked up and cast in one call, with no
    // extra reference kept.
    target.et_sousuo_info = Utils.findRequiredViewAsType(source, R.id.et_sousuo_info, "field 'et_sousuo_info'", EditText.class);
    target.tv_fenlei_zonghe = Utils.findRequiredViewAsType(source, R.id.tv_fenlei_zonghe, "field 'tv_fenlei_zonghe'", TextView.class);
    target.iv_fenlei_zonghe = Utils.findRequiredViewAsType(source, R.id.iv_fenlei_zonghe, "field 'iv_fenlei_zonghe'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_fenlei_zonghe, "field 'll_fenlei_zonghe' and method 'onClick'");
    target.ll_fenlei_zonghe = Utils.castView(view, R.id.ll_fenlei_zonghe, "field 'll_fenlei_zonghe'", LinearLayout.class);
    llFenleiZongheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_fenlei_xiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_fenlei_xiaoliang, "field 'tv_fenlei_xiaoliang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fenlei_xiaoliang, "field 'll_fenlei_xiaoliang' and method 'onClick'");
    target.ll_fenlei_xiaoliang = Utils.castView(view, R.id.ll_fenlei_xiaoliang, "field 'll_fenlei_xiaoliang'", LinearLayout.class);
    llFenleiXiaoliangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_fenlei_jiage = Utils.findRequiredViewAsType(source, R.id.tv_fenlei_jiage, "field 'tv_fenlei_jiage'", TextView.class);
    target.iv_fenlei_jiage = Utils.findRequiredViewAsType(source, R.id.iv_fenlei_jiage, "field 'iv_fenlei_jiage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_fenlei_jiage, "field 'll_fenlei_jiage' and method 'onClick'");
    target.ll_fenlei_jiage = Utils.castView(view, R.id.ll_fenlei_jiage, "field 'll_fenlei_jiage'", LinearLayout.class);
    llFenleiJiageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fenlei_qiehuanjiemian, "field 'll_fenlei_qiehuanjiemian' and method 'onClick'");
    target.ll_fenlei_qiehuanjiemian = Utils.castView(view, R.id.ll_fenlei_qiehuanjiemian, "field 'll_fenlei_qiehuanjiemian'", LinearLayout.class);
    llFenleiQiehuanjiemianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rc_fenleison_shangpin = Utils.findRequiredViewAsType(source, R.id.rc_fenleison_shangpin, "field 'rc_fenleison_shangpin'", RecyclerView.class);
    target.emptylayout_fenleison = Utils.findRequiredViewAsType(source, R.id.emptylayout_fenleison, "field 'emptylayout_fenleison'", EmptyLayout.class);
    // The layout id here starts with a capital letter, unlike the others, and it must match the
    // XML exactly.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The field name and the layout id differ, so renaming either one means updating this line.
    target.iv_fenlei_jiemianl = Utils.findRequiredViewAsType(source, R.id.iv_fenlei_jiemian, "field 'iv_fenlei_jiemianl'", ImageView.class);
    // The field rlGouWuChe is bound to the id rl_shouye_gouwuche, and clicks on it also go to
    // onClick.
    view = Utils.findRequiredView(source, R.id.rl_shouye_gouwuche, "field 'rlGouWuChe' and method 'onClick'");
    target.rlGouWuChe = Utils.castView(view, R.id.rl_shouye_gouwuche, "field 'rlGouWuChe'", RelativeLayout.class);
    rlShouyeGouwucheView = view;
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
    // The target is copied to a local first so the field can be nulled right away, which makes a
    // second unbind fail fast.
    FenLeiSonActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_toptitle_back = null;
    target.et_sousuo_info = null;
    target.tv_fenlei_zonghe = null;
    target.iv_fenlei_zonghe = null;
    target.ll_fenlei_zonghe = null;
    target.tv_fenlei_xiaoliang = null;
    target.ll_fenlei_xiaoliang = null;
    target.tv_fenlei_jiage = null;
    target.iv_fenlei_jiage = null;
    target.ll_fenlei_jiage = null;
    target.ll_fenlei_qiehuanjiemian = null;
    target.rc_fenleison_shangpin = null;
    target.emptylayout_fenleison = null;
    target.swipeRefreshLayout = null;
    target.iv_fenlei_jiemianl = null;
    target.rlGouWuChe = null;

    // The listeners are removed through the kept references, because the activity's own fields
    // were nulled just above.
    ivToptitleBackView.setOnClickListener(null);
    ivToptitleBackView = null;
    llFenleiZongheView.setOnClickListener(null);
    llFenleiZongheView = null;
    llFenleiXiaoliangView.setOnClickListener(null);
    llFenleiXiaoliangView = null;
    llFenleiJiageView.setOnClickListener(null);
    llFenleiJiageView = null;
    llFenleiQiehuanjiemianView.setOnClickListener(null);
    llFenleiQiehuanjiemianView = null;
    rlShouyeGouwucheView.setOnClickListener(null);
    rlShouyeGouwucheView = null;
  }
}
