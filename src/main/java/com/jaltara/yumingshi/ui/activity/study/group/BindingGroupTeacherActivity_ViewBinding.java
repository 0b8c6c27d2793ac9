/*
 * Looks up BindingGroupTeacherActivity's recycler view and sends clicks on btn_add and btn_submit
 * to onViewClicked. Only the recycler view is assigned to the activity; the buttons are kept in
 * this class just so unbind can detach their listeners.
 */
package com.jaltara.yumingshi.ui.activity.study.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class BindingGroupTeacherActivity_ViewBinding implements Unbinder {
  private BindingGroupTeacherActivity target;

  private View btnAddView;
  private View btnSubmitView;

  @UiThread
  public BindingGroupTeacherActivity_ViewBinding(BindingGroupTeacherActivity target) {
    // The single-argument form uses the activity's window decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingGroupTeacherActivity_ViewBinding(final BindingGroupTeacherActivity target, View source) {
    this.target = target;

    View view;
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvTeacher'", RecyclerView.class);
    // A missing btn_add or btn_submit in the layout fails here with the quoted method description.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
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
    BindingGroupTeacherActivity target = this.target;
    // The target is nulled first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTeacher = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
