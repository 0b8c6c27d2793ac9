/*
 * Connects TeacherRecruitActivity's three image fields to its layout and makes the button view
 * call onViewClicked through a debouncing listener. unbind nulls the fields and detaches that
 * listener.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class TeacherRecruitActivity_ViewBinding implements Unbinder {
  private TeacherRecruitActivity target;

  /**
   * Kept so unbind can remove the listener from the button view.
   */
  private View view2131231983;

  @UiThread
  public TeacherRecruitActivity_ViewBinding(TeacherRecruitActivity target) {
    // The decor view is the search root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherRecruitActivity_ViewBinding(final TeacherRecruitActivity target, View source) {
    this.target = target;

    View view;
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // iv_btn is both a field and the click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_btn, "field 'ivBtn' and method 'onViewClicked'");
    target.ivBtn = Utils.castView(view, R.id.iv_btn, "field 'ivBtn'", ImageView.class);
    view2131231983 = view;
    // Repeat taps in quick succession are dropped, limiting duplicate join requests.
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
    TeacherRecruitActivity target = this.target;
    // Calling unbind twice throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContent = null;
    target.ivBg = null;
    target.ivBtn = null;

    // Detaching the listener keeps clicks from reaching the released activity.
    view2131231983.setOnClickListener(null);
    view2131231983 = null;
  }
}
