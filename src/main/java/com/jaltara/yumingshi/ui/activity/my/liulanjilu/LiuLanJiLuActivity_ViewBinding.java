/*
 * Looks up the activity's five views by id in a given root view, checks each one's type, and
 * writes them into the activity's fields; unbind clears them again. Utils.findRequiredViewAsType
 * raises an error naming the field if a view is missing or has the wrong type.
 */
package com.jaltara.yumingshi.ui.activity.my.liulanjilu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.jaltara.yumingshi.R;

public class LiuLanJiLuActivity_ViewBinding implements Unbinder {
  private LiuLanJiLuActivity target;

  @UiThread
  public LiuLanJiLuActivity_ViewBinding(LiuLanJiLuActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiuLanJiLuActivity_ViewBinding(LiuLanJiLuActivity target, View source) {
    this.target = target;

    target.rvLiulanjilu = Utils.findRequiredViewAsType(source, R.id.rv_liulanjilu, "field 'rvLiulanjilu'", SwipeMenuRecyclerView.class);
    target.srlLiulanjilu = Utils.findRequiredViewAsType(source, R.id.srl_liulanjilu, "field 'srlLiulanjilu'", SwipeRefreshLayout.class);
    target.tvLiulanjiluDate = Utils.findRequiredViewAsType(source, R.id.tv_liulanjilu_date, "field 'tvLiulanjiluDate'", TextView.class);
    target.ivLiulanjiluNo = Utils.findRequiredViewAsType(source, R.id.iv_liulanjilu_no, "field 'ivLiulanjiluNo'", ImageView.class);
    target.tvLiulanjiluNo = Utils.findRequiredViewAsType(source, R.id.tv_liulanjilu_no, "field 'tvLiulanjiluNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiuLanJiLuActivity target = this.target;
    // unbind may run only once, and a second call throws; target is cleared before the fields, so
    // the binding keeps no reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLiulanjilu = null;
    target.srlLiulanjilu = null;
    target.tvLiulanjiluDate = null;
    target.ivLiulanjiluNo = null;
    target.tvLiulanjiluNo = null;
  }
}
