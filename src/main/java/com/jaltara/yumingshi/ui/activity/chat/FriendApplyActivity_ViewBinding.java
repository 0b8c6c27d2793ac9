/*
 * Fills FriendApplyActivity's ten view fields and sends clicks on its three buttons to
 * onViewClicked. Each button is found once with findRequiredView and then cast to Button, so the
 * same view fills the field and gets the listener. unbind clears the fields, removes the listeners
 * and may run only once.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class FriendApplyActivity_ViewBinding implements Unbinder {
  private FriendApplyActivity target;

  /**
   * These fields keep the three button views, one each, so unbind can remove their listeners.
   */
  private View view2131231298;

  private View view2131231282;

  private View view2131231290;

  @UiThread
  public FriendApplyActivity_ViewBinding(FriendApplyActivity target) {
    // Uses the activity's window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendApplyActivity_ViewBinding(final FriendApplyActivity target, View source) {
    this.target = target;

    View view;
    // The seven plain view lookups throw if an id is absent or the view has the wrong type.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvName'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", TextView.class);
    target.tvValidate = Utils.findRequiredViewAsType(source, R.id.tv_validate, "field 'tvValidate'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvState2 = Utils.findRequiredViewAsType(source, R.id.tv_state2, "field 'tvState2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_message, "field 'btnSendMessage' and method 'onViewClicked'");
    // castView throws if the found view is not a Button, and its message names the field.
    target.btnSendMessage = Utils.castView(view, R.id.btn_send_message, "field 'btnSendMessage'", Button.class);
    view2131231298 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap on accept or refuse sends
    // one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pass, "field 'btnPass' and method 'onViewClicked'");
    target.btnPass = Utils.castView(view, R.id.btn_pass, "field 'btnPass'", Button.class);
    view2131231282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    view2131231290 = view;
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
    // target is cleared first, so a second call throws IllegalStateException. Afterwards all ten
    // fields are null and the three listeners are removed.
    FriendApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
    target.tvNotes = null;
    target.tvValidate = null;
    target.tvReward = null;
    target.tvArea = null;
    target.tvState2 = null;
    target.btnSendMessage = null;
    target.btnPass = null;
    target.btnRefuse = null;

    view2131231298.setOnClickListener(null);
    view2131231298 = null;
    view2131231282.setOnClickListener(null);
    view2131231282 = null;
    view2131231290.setOnClickListener(null);
    view2131231290 = null;
  }
}
