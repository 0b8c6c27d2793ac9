/*
 * Binds the views of the JinriTejiaActivity layout into the activity's fields and routes clicks on
 * five of them to its onClick method, then undoes all of it in unbind. The constructor looks each
 * id up under a root view and assigns the typed result to the target's field. It keeps the five
 * clickable views in its own fields so that unbind can remove their listeners. Binding must come
 * before any use of the fields, and unbind may run only once.
 */
package com.jaltara.yumingshi.ui.activity.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.EmptyLayout;

/**
 * Holds the target until unbind, which clears it.
 */
public class JinriTejiaActivity_ViewBinding implements Unbinder {
  /**
   * Non-null means the bindings are live; unbind reads it to reject a second call.
   */
  private JinriTejiaActivity target;

  /**
   * The clickable views are kept here because unbind needs the View itself, not the target's
   * field, to remove the listener.
   */
  private View llFenleiZongheView;

  private View llFenleiXiaoliangView;

  private View llFenleiJiageView;

  private View llFenleiQiehuanjiemianView;

  private View ivToptitleBackView;

  @UiThread
  public JinriTejiaActivity_ViewBinding(JinriTejiaActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JinriTejiaActivity_ViewBinding(final JinriTejiaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the AsType variant also throws
    // on a wrong class; fields assigned before a failure stay set.
    target.tv_fenlei_zonghe = Utils.findRequiredViewAsType(source, R.id.tv_fenlei_zonghe, "field 'tv_fenlei_zonghe'", TextView.class);
    target.iv_fenlei_zonghe = Utils.findRequiredViewAsType(source, R.id.iv_fenlei_zonghe, "field 'iv_fenlei_zonghe'", ImageView.class);
    // Found first as a plain View so the same object can be stored and given a listener; castView
    // then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.ll_fenlei_zonghe, "field 'll_fenlei_zonghe' and method 'onClick'");
    target.ll_fenlei_zonghe = Utils.castView(view, R.id.ll_fenlei_zonghe, "field 'll_fenlei_zonghe'", LinearLayout.class);
    llFenleiZongheView = view;
    // The debouncing listener drops clicks on any debounced view until the main thread re-enables
    // them, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onClick with the clicked view, so onClick has to tell
        // them apart by the view it gets.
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
    target.rv_jinri_tejia = Utils.findRequiredViewAsType(source, R.id.rv_jinri_tejia, "field 'rv_jinri_tejia'", RecyclerView.class);
    target.emptylayout_jinri_tejia = Utils.findRequiredViewAsType(source, R.id.emptylayout_jinri_tejia, "field 'emptylayout_jinri_tejia'", EmptyLayout.class);
    // The id's name starts with a capital S, unlike the field it fills.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toptitle_back, "field 'iv_toptitle_back' and method 'onClick'");
    target.iv_toptitle_back = Utils.castView(view, R.id.iv_toptitle_back, "field 'iv_toptitle_back'", ImageView.class);
    ivToptitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_toptitle_title = Utils.findRequiredViewAsType(source, R.id.iv_toptitle_title, "field 'iv_toptitle_title'", ImageView.class);
    target.tv_toptitle_title = Utils.findRequiredViewAsType(source, R.id.tv_toptitle_title, "field 'tv_toptitle_title'", TextView.class);
    // The field name ends in an extra 'l', but it is filled from R.id.iv_fenlei_jiemian.
    target.iv_fenlei_jiemianl = Utils.findRequiredViewAsType(source, R.id.iv_fenlei_jiemian, "field 'iv_fenlei_jiemianl'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JinriTejiaActivity target = this.target;
    // A second unbind, or one after a failed bind that never set target, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the target is marked unbound before its fields are touched.
    this.target = null;

    target.tv_fenlei_zonghe = null;
    target.iv_fenlei_zonghe = null;
    target.ll_fenlei_zonghe = null;
    target.tv_fenlei_xiaoliang = null;
    target.ll_fenlei_xiaoliang = null;
    target.tv_fenlei_jiage = null;
    target.iv_fenlei_jiage = null;
    target.ll_fenlei_jiage = null;
    target.ll_fenlei_qiehuanjiemian = null;
    target.rv_jinri_tejia = null;
    target.emptylayout_jinri_tejia = null;
    target.swipeRefreshLayout = null;
    target.iv_toptitle_back = null;
    target.iv_toptitle_title = null;
    target.tv_toptitle_title = null;
    target.iv_fenlei_jiemianl = null;

    // Each anonymous listener holds the activity, so a view left with its listener would keep the
    // activity reachable after unbind.
    llFenleiZongheView.setOnClickListener(null);
    llFenleiZongheView = null;
    llFenleiXiaoliangView.setOnClickListener(null);
    llFenleiXiaoliangView = null;
    llFenleiJiageView.setOnClickListener(null);
    llFenleiJiageView = null;
    llFenleiQiehuanjiemianView.setOnClickListener(null);
    llFenleiQiehuanjiemianView = null;
    ivToptitleBackView.setOnClickListener(null);
    ivToptitleBackView = null;
  }
}
