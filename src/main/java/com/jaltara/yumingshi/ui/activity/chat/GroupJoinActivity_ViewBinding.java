/*
 * Connects GroupJoinActivity's four view fields to views under a root, and sends taps on three
 * views to its onViewClicked(View). Only views with listeners are kept in fields here, so unbind()
 * can clear the activity's fields and then detach each listener.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class GroupJoinActivity_ViewBinding implements Unbinder {
  private GroupJoinActivity target;

  private View view2131232998;

  private View view2131231306;

  private View view2131231220;

  @UiThread
  public GroupJoinActivity_ViewBinding(GroupJoinActivity target) {
    // The decor view root means the ids are searched across the whole window, which requires the
    // layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupJoinActivity_ViewBinding(final GroupJoinActivity target, View source) {
    this.target = target;

    View view;
    target.etValidate = Utils.findRequiredViewAsType(source, R.id.et_validate, "field 'etValidate'", EditText.class);
    target.etReward = Utils.findRequiredViewAsType(source, R.id.et_reward, "field 'etReward'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_duohuibi, "field 'tvDuohuibi' and method 'onViewClicked'");
    target.tvDuohuibi = Utils.castView(view, R.id.tv_duohuibi, "field 'tvDuohuibi'", TextView.class);
    view2131232998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_money, "field 'tvNeedMoney'", TextView.class);
    // This button gets a listener but no activity field, so unbind() only detaches its listener.
    view = Utils.findRequiredView(source, R.id.btn_to_recharge, "method 'onViewClicked'");
    view2131231306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply_join, "method 'onViewClicked'");
    view2131231220 = view;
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
    GroupJoinActivity target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etValidate = null;
    target.etReward = null;
    target.tvDuohuibi = null;
    target.tvNeedMoney = null;

    // The listeners captured the activity, so removing them breaks the reference from these views
    // to it.
    view2131232998.setOnClickListener(null);
    view2131232998 = null;
    view2131231306.setOnClickListener(null);
    view2131231306 = null;
    view2131231220.setOnClickListener(null);
    view2131231220 = null;
  }
}
