/*
 * Looks up the fragment's list and pull-to-refresh views in the inflated layout and stores them in
 * the fragment's fields. unbind sets them back to null. The constructor must run before the
 * fragment touches either field, and unbind may run only once per binding.
 */
package com.jaltara.yumingshi.ui.activity.chat.template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/**
 * Binds TemplateListFragment's views to their ids in R.layout.fragment_template_list; unbind
 * undoes every step.
 */
public class TemplateListFragment_ViewBinding implements Unbinder {
  private TemplateListFragment target;

  @UiThread
  public TemplateListFragment_ViewBinding(TemplateListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent from source or is not of the given
    // class, and names the field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateListFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
