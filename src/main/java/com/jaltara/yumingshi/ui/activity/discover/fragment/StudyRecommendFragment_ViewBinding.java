/*
 * Finds the fragment's recycler view, refresh layout and empty-state view by id in the inflated
 * layout and assigns them to its fields; unbind clears the same fields.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class StudyRecommendFragment_ViewBinding implements Unbinder {
  private StudyRecommendFragment target;

  @UiThread
  public StudyRecommendFragment_ViewBinding(StudyRecommendFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view has another type, so a
    // layout change fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_no_data, "field 'mNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyRecommendFragment target = this.target;
    // Unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mNoData = null;
  }
}
