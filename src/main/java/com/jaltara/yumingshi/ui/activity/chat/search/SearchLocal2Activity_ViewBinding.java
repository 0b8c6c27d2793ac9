/*
 * Connects SearchLocal2Activity to its layout by looking up each annotated view in the given root
 * and storing it in the activity's field. The back button gets a click listener that calls
 * onViewClicked. unbind reverses this by clearing the fields and removing that listener.
 */
package com.jaltara.yumingshi.ui.activity.chat.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class SearchLocal2Activity_ViewBinding implements Unbinder {
  private SearchLocal2Activity target;

  /**
   * The back button view is kept so unbind can remove its listener.
   */
  private View view2131232833;

  @UiThread
  public SearchLocal2Activity_ViewBinding(SearchLocal2Activity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLocal2Activity_ViewBinding(final SearchLocal2Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // mismatch fails here rather than later.
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    target.tvRecords = Utils.findRequiredViewAsType(source, R.id.tv_records, "field 'tvRecords'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toptitle_back, "method 'onViewClicked'");
    view2131232833 = view;
    // The debouncing listener filters out rapid repeated taps before calling the activity.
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
    SearchLocal2Activity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
    target.ivPortrait = null;
    target.tvRecords = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.etSearch = null;

    view2131232833.setOnClickListener(null);
    view2131232833 = null;
  }
}
