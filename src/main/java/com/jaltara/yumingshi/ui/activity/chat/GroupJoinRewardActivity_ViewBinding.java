/*
 * Connects GroupJoinRewardActivity to its layout. The constructor looks up the title, content and
 * grid views into the activity's fields and wires both buttons to onViewClicked. unbind reverses
 * that work. The two button views are held in fields so unbind can detach their listeners, and
 * unbind may run only once, since a second call throws.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class GroupJoinRewardActivity_ViewBinding implements Unbinder {
  private GroupJoinRewardActivity target;

  private View view2131231300;

  private View view2131231233;

  @UiThread
  public GroupJoinRewardActivity_ViewBinding(GroupJoinRewardActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupJoinRewardActivity_ViewBinding(final GroupJoinRewardActivity target, View source) {
    this.target = target;

    View view;
    // Binding fails if a view is missing or of another type, with the quoted field name in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvReward = Utils.findRequiredViewAsType(source, R.id.rv_reward, "field 'rvReward'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_skip, "method 'onViewClicked'");
    view2131231300 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not queue the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    view2131231233 = view;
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
    GroupJoinRewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.rvReward = null;

    view2131231300.setOnClickListener(null);
    view2131231300 = null;
    view2131231233.setOnClickListener(null);
    view2131231233 = null;
  }
}
