/*
 * Binds the activity's two recycler views, found under a given root view, into its fields, and
 * keeps the activity until unbind clears them.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/**
 * Binds UniversityActivity's views to their ids in R.layout.activity_university; unbind undoes
 * every step.
 */
public class UniversityActivity_ViewBinding implements Unbinder {
  private UniversityActivity target;

  @UiThread
  public UniversityActivity_ViewBinding(UniversityActivity target) {
    // The one-argument form searches the whole window's decor view, so it only finds the views
    // once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UniversityActivity_ViewBinding(UniversityActivity target, View source) {
    this.target = target;

    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UniversityActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTitle = null;
    target.rvContent = null;
  }
}
