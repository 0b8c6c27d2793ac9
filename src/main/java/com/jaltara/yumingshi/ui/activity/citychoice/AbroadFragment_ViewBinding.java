/*
 * Finds the title text and the two recycler lists (areas and cities) in the inflated layout and
 * assigns them to the fragment. unbind clears all three and the binding's own reference. Binding
 * must come before any use of the fields, and unbind works once only.
 */
package com.jaltara.yumingshi.ui.activity.citychoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/**
 * Binds AbroadFragment's views to their ids in R.layout.fragment_abroad; unbind undoes every step.
 */
public class AbroadFragment_ViewBinding implements Unbinder {
  private AbroadFragment target;

  @UiThread
  public AbroadFragment_ViewBinding(AbroadFragment target, View source) {
    this.target = target;

    // Each lookup fails immediately if its id is missing or has another view class, naming the
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbroadFragment target = this.target;
    // Calling unbind twice throws here, because the previous call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a failure below still leaves the binding unusable rather than
    // half-bound.
    this.target = null;

    target.tvTitle = null;
    target.rvArea = null;
    target.rvCity = null;
  }
}
