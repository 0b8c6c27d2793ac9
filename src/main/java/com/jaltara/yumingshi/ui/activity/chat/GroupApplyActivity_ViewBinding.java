/*
 * Binds GroupApplyActivity's twelve display views and two buttons to its layout by id, and sends
 * both buttons' clicks to its onViewClicked. The constructor fills the fields and attaches
 * debouncing listeners; unbind, which may run only once, nulls the fields and detaches the
 * listeners through the references this class kept.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class GroupApplyActivity_ViewBinding implements Unbinder {
  private GroupApplyActivity target;

  /**
   * Kept so unbind can detach the listener after it has nulled the activity's btnAgree and
   * btnRefuse fields.
   */
  private View agreeClickView;

  private View refuseClickView;

  @UiThread
  public GroupApplyActivity_ViewBinding(GroupApplyActivity target) {
    // The lookup root is the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupApplyActivity_ViewBinding(final GroupApplyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view is not of the given class; the
    // quoted text only appears in that error.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    // The tvName field is bound to R.id.tv_author, the same id FriendInfoActivity's binding uses
    // for its name field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvName'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", TextView.class);
    target.tvValidate = Utils.findRequiredViewAsType(source, R.id.tv_validate, "field 'tvValidate'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.llApplyJoin = Utils.findRequiredViewAsType(source, R.id.ll_apply_join, "field 'llApplyJoin'", LinearLayout.class);
    target.tvGroupAdmin = Utils.findRequiredViewAsType(source, R.id.tv_group_admin, "field 'tvGroupAdmin'", TextView.class);
    target.tvGroupAdmin2 = Utils.findRequiredViewAsType(source, R.id.tv_group_admin2, "field 'tvGroupAdmin2'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.clOut = Utils.findRequiredViewAsType(source, R.id.cl_out, "field 'clOut'", ConstraintLayout.class);
    target.tvState2 = Utils.findRequiredViewAsType(source, R.id.tv_state2, "field 'tvState2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    agreeClickView = view;
    // The agree and refuse buttons share one handler, which switches on the view id; the
    // debouncing base class drops a repeat click that arrives before clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    refuseClickView = view;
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
    GroupApplyActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
    target.tvNotes = null;
    target.tvValidate = null;
    target.tvReward = null;
    target.tvGroupName = null;
    target.llApplyJoin = null;
    target.tvGroupAdmin = null;
    target.tvGroupAdmin2 = null;
    target.tvTime = null;
    target.clOut = null;
    target.tvState2 = null;
    target.btnAgree = null;
    target.btnRefuse = null;

    // Listeners are removed through the kept references, since the activity's button fields were
    // already nulled above.
    agreeClickView.setOnClickListener(null);
    agreeClickView = null;
    refuseClickView.setOnClickListener(null);
    refuseClickView = null;
  }
}
