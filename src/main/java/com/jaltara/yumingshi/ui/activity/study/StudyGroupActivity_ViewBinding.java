/*
 * Binds StudyGroupActivity's single ListView field to the view with that id, searching either the
 * activity's window or a supplied root. unbind clears the field again.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/**
 * Binds StudyGroupActivity's views to their ids in R.layout.activity_study_group; unbind undoes
 * every step.
 */
public class StudyGroupActivity_ViewBinding implements Unbinder {
  private StudyGroupActivity target;

  @UiThread
  public StudyGroupActivity_ViewBinding(StudyGroupActivity target) {
    // Searches the window's decor view, which holds the layout only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyGroupActivity_ViewBinding(StudyGroupActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyGroupActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
