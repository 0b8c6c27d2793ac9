/*
 * Assigns SearchChooseFriendsActivity's list and pull-to-refresh fields from views under a root,
 * and clears them on unbind. The single-argument constructor delegates with the window's decor
 * view as that root, so the layout must be set first.
 */
package com.jaltara.yumingshi.ui.activity.chat.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/**
 * Binds SearchChooseFriendsActivity's views to their ids in
 * R.layout.activity_search_choose_friends; unbind undoes every step.
 */
public class SearchChooseFriendsActivity_ViewBinding implements Unbinder {
  private SearchChooseFriendsActivity target;

  @UiThread
  public SearchChooseFriendsActivity_ViewBinding(SearchChooseFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchChooseFriendsActivity_ViewBinding(SearchChooseFriendsActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not of the requested class, raises an exception naming the
    // field in the quoted text.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchChooseFriendsActivity target = this.target;
    // After the first unbind target is null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
