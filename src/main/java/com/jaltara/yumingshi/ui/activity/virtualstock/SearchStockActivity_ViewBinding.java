/*
 * Connects SearchStockActivity's annotated view fields and its back-button handler to views in the
 * layout, and undoes that in unbind. The constructor looks up each required view by id and fails,
 * naming the quoted field or method, if one is missing. Only the back image gets a click listener,
 * and that view is kept so unbind can detach it. unbind clears every bound field and works once.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class SearchStockActivity_ViewBinding implements Unbinder {
  private SearchStockActivity target;

  private View view2131231981;

  @UiThread
  public SearchStockActivity_ViewBinding(SearchStockActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchStockActivity_ViewBinding(final SearchStockActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearchStock = Utils.findRequiredViewAsType(source, R.id.tv_search_stock, "field 'tvSearchStock'", TextView.class);
    // viewLine is declared as a plain View, so it is bound without a type cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231981 = view;
    // The debouncing listener ignores a click that comes right after another, so repeated taps
    // call finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStockActivity target = this.target;
    // Calling unbind a second time finds a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.etSearch = null;
    target.tvSearchStock = null;
    target.viewLine = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131231981.setOnClickListener(null);
    view2131231981 = null;
  }
}
