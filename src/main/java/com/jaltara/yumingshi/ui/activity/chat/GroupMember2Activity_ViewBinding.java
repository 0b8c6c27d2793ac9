/*
 * Connects GroupMember2Activity to its layout. It looks up the two count labels, the two grids and
 * the more row by id and stores them in the activity's fields. Debounced clicks on the more row
 * are routed to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class GroupMember2Activity_ViewBinding implements Unbinder {
  private GroupMember2Activity target;

  private View rlMorePeopleView;

  @UiThread
  public GroupMember2Activity_ViewBinding(GroupMember2Activity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMember2Activity_ViewBinding(final GroupMember2Activity target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing id or a different view class fails
    // here with the quoted field name in the error.
    target.tvMemberNum1 = Utils.findRequiredViewAsType(source, R.id.tv_member_num1, "field 'tvMemberNum1'", TextView.class);
    target.rvManage = Utils.findRequiredViewAsType(source, R.id.rv_manage, "field 'rvManage'", RecyclerView.class);
    target.tvMemberNum2 = Utils.findRequiredViewAsType(source, R.id.tv_member_num2, "field 'tvMemberNum2'", TextView.class);
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_more_people, "field 'rlMorePeople' and method 'onViewClicked'");
    target.rlMorePeople = Utils.castView(view, R.id.rl_more_people, "field 'rlMorePeople'", RelativeLayout.class);
    // Kept so unbind can detach the listener after the activity's field has been cleared.
    rlMorePeopleView = view;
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
    GroupMember2Activity target = this.target;
    // A second call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMemberNum1 = null;
    target.rvManage = null;
    target.tvMemberNum2 = null;
    target.rvMember = null;
    target.rlMorePeople = null;

    // Removing the listener stops a late click from calling into an unbound activity.
    rlMorePeopleView.setOnClickListener(null);
    rlMorePeopleView = null;
  }
}
