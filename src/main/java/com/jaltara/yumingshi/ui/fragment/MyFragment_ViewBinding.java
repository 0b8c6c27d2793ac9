/*
 * Connects MyFragment to its layout. The constructor fills the five view fields by id and wires
 * the profile row and the settings icon to onClick; unbind clears the fields and removes both
 * listeners. Calling unbind twice throws IllegalStateException because target is cleared first.
 */
package com.jaltara.yumingshi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View rlMyZiliaoView;
  private View ivSetView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view has another type.
    target.tvMyNologin = Utils.findRequiredViewAsType(source, R.id.tv_my_nologin, "field 'tvMyNologin'", TextView.class);
    target.imMyHead = Utils.findRequiredViewAsType(source, R.id.im_my_head, "field 'imMyHead'", ImageView.class);
    target.tvMyNickname = Utils.findRequiredViewAsType(source, R.id.tv_my_nickname, "field 'tvMyNickname'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'ivGrade'", ImageView.class);
    // These two views are only click targets; they are kept in private fields so unbind can remove
    // their debounced listeners.
    view = Utils.findRequiredView(source, R.id.rl_my_ziliao, "method 'onClick'");
    rlMyZiliaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "method 'onClick'");
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyNologin = null;
    target.imMyHead = null;
    target.tvMyNickname = null;
    target.tvGrade = null;
    target.ivGrade = null;

    // Removing the listeners keeps the released views from calling onClick on the fragment.
    rlMyZiliaoView.setOnClickListener(null);
    rlMyZiliaoView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
  }
}
