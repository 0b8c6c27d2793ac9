/*
 * Connects HomeSearchActivity's four bound view fields to their views and clears them again. Each
 * field is looked up by id and cast to its declared type, and the one-argument constructor
 * searches the window's decor view.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  private HomeSearchActivity target;

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target, View source) {
    this.target = target;

    // Every view is required, so a missing id or wrong view type fails while binding rather than
    // leaving a field null.
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.activity_home_search_no_data, "field 'mNoData'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_home_search_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_home_search_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_sousuo_info, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchActivity target = this.target;
    // unbind may run only once; a second call throws instead of clearing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoData = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
    target.etSearch = null;
  }
}
