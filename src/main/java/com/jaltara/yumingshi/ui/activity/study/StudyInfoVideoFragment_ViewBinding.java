/*
 * Butter Knife view binding for StudyInfoVideoFragment: the constructor finds recyclerView,
 * tvVideoNum and clTop in the inflated view by id, failing if one is missing or has the wrong
 * type, and unbind sets them back to null.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class StudyInfoVideoFragment_ViewBinding implements Unbinder {
  private StudyInfoVideoFragment target;

  @UiThread
  public StudyInfoVideoFragment_ViewBinding(StudyInfoVideoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyInfoVideoFragment target = this.target;
    // Clearing target makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvVideoNum = null;
    target.clTop = null;
  }
}
