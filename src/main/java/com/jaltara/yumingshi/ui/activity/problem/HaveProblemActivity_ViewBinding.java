/*
 * Connects HaveProblemActivity's three rows to its onViewClicked method, following ButterKnife's
 * Unbinder contract. The constructor finds each required view in the given root and keeps it in a
 * field, so that unbind can later detach the listener and drop the reference.
 */
package com.jaltara.yumingshi.ui.activity.problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class HaveProblemActivity_ViewBinding implements Unbinder {
  private HaveProblemActivity target;

  private View view2131230927;

  private View view2131230929;

  private View view2131230928;

  @UiThread
  public HaveProblemActivity_ViewBinding(HaveProblemActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaveProblemActivity_ViewBinding(final HaveProblemActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming 'onViewClicked' if the layout lacks this id,
    // instead of silently binding nothing.
    view = Utils.findRequiredView(source, R.id.activity_have_problem_request_loss, "method 'onViewClicked'");
    view2131230927 = view;
    // DebouncingOnClickListener drops taps that follow too quickly, so a double tap does not open
    // the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_have_problem_unlock_account_num, "method 'onViewClicked'");
    view2131230929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_have_problem_unlock_account, "method 'onViewClicked'");
    view2131230928 = view;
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
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
  }
}
