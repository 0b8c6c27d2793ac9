/*
 * Connects StudyTypeActivity's annotated fields and click handler to its layout views and clears
 * them again on unbind. The activity's recycler and count text are looked up by id and must exist.
 * The choose button calls onViewClicked through a debouncing listener.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class StudyTypeActivity_ViewBinding implements Unbinder {
  private StudyTypeActivity target;

  /**
   * Kept so unbind can detach the click listener from the same button.
   */
  private View view2131231230;

  @UiThread
  public StudyTypeActivity_ViewBinding(StudyTypeActivity target) {
    // Without an explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyTypeActivity_ViewBinding(final StudyTypeActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws if the id is absent or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvChooseNum = Utils.findRequiredViewAsType(source, R.id.tv_choose_num, "field 'tvChooseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_choose, "method 'onViewClicked'");
    view2131231230 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap sends at most one save
    // request.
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
    StudyTypeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvChooseNum = null;

    // Removing the listener stops the button from calling back into a released activity.
    view2131231230.setOnClickListener(null);
    view2131231230 = null;
  }
}
