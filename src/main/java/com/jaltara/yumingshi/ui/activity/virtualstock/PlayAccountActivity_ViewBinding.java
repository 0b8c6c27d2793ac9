/*
 * Connects PlayAccountActivity's annotated view fields and its click handler to views in the
 * layout, and undoes that in unbind. The constructor looks up each required view by id and fails,
 * naming the quoted field or method, if one is missing. It keeps the two button views so that
 * unbind can detach their listeners. unbind clears the target's view fields and works once per
 * binding.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class PlayAccountActivity_ViewBinding implements Unbinder {
  private PlayAccountActivity target;

  private View view2131231288;

  private View view2131231235;

  @UiThread
  public PlayAccountActivity_ViewBinding(PlayAccountActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayAccountActivity_ViewBinding(final PlayAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Both buttons call the same onViewClicked, which chooses an action by switching on the view
    // id.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
    view2131231288 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a rapid double
    // tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_convert, "method 'onViewClicked'");
    view2131231235 = view;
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
    PlayAccountActivity target = this.target;
    // Calling unbind a second time finds a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131231288.setOnClickListener(null);
    view2131231288 = null;
    view2131231235.setOnClickListener(null);
    view2131231235 = null;
  }
}
