/*
 * Connects SearchStudyActivity's annotated view fields to the views in its layout and routes taps
 * on the back button to onViewClicked; unbind undoes both. The one-argument constructor binds
 * against the window's decor view, so the activity's layout must already be set when it runs.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class SearchStudyActivity_ViewBinding implements Unbinder {
  private SearchStudyActivity target;

  /**
   * The back view is kept so unbind can remove the click listener set on it.
   */
  private View view2131232833;

  @UiThread
  public SearchStudyActivity_ViewBinding(SearchStudyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchStudyActivity_ViewBinding(final SearchStudyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found in source or the view has another type,
    // naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lvHistory'", ListView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toptitle_back, "method 'onViewClicked'");
    view2131232833 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession before forwarding to
    // onViewClicked.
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
    SearchStudyActivity target = this.target;
    // A second unbind fails fast, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.lvHistory = null;
    target.llHistory = null;
    target.etSearch = null;

    view2131232833.setOnClickListener(null);
    view2131232833 = null;
  }
}
