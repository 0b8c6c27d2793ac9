/*
 * Stores the StudyInfoAuthorFragment's RecyclerView, found by id inside the given root, in the
 * fragment's field. unbind sets that field back to null.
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
 * Binds StudyInfoAuthorFragment's views to their ids in R.layout.fragment_study_author; unbind
 * undoes every step.
 */
public class StudyInfoAuthorFragment_ViewBinding implements Unbinder {
  private StudyInfoAuthorFragment target;

  @UiThread
  public StudyInfoAuthorFragment_ViewBinding(StudyInfoAuthorFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyInfoAuthorFragment target = this.target;
    // Nulling target first turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
