/*
 * Wires FriendInfoActivity's fields to views in its layout and sends the clicks of nine views to
 * its single onViewClicked handler, then undoes both in unbind. The constructors look up each view
 * by resource id under a root view, which is the window's decor view by default. Each view is
 * assigned to the activity's field, and each clickable view is also kept in a private reference
 * and given a debouncing listener. unbind may run at most once after construction: it nulls the
 * activity's fields, detaches every listener through the kept references and clears them, so the
 * activity no longer holds the views.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class FriendInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and a second unbind detects that and throws.
   */
  private FriendInfoActivity target;

  /**
   * Each of these nine fields keeps a view that got a click listener, so unbind can still detach
   * the listener after it has nulled the activity's own view fields.
   */
  private View duohuibiClickView;

  private View noteClickView;

  private View manageClickView;

  private View muteClickView;

  private View topClickView;

  private View sendMessageClickView;

  private View deleteClickView;

  private View sendClickView;

  private View toRechargeClickView;

  @UiThread
  public FriendInfoActivity_ViewBinding(FriendInfoActivity target) {
    // The lookup root is the window's decor view, so the activity's content view must already be
    // set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendInfoActivity_ViewBinding(final FriendInfoActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view between its lookup and the attachment of its
    // listener.
    View view;
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvName'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    target.etReward = Utils.findRequiredViewAsType(source, R.id.et_reward, "field 'etReward'", EditText.class);
    // A clickable view is found once as a plain View, cast to the field's type, kept for unbind
    // and given a listener; castView throws if the layout's view is not of the declared class.
    view = Utils.findRequiredView(source, R.id.tv_duohuibi, "field 'tvDuohuibi' and method 'onViewClicked'");
    target.tvDuohuibi = Utils.castView(view, R.id.tv_duohuibi, "field 'tvDuohuibi'", TextView.class);
    duohuibiClickView = view;
    // Every listener forwards to the same onViewClicked, which must tell the sources apart by view
    // id; the debouncing base class drops a repeat click that arrives before it re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_note, "field 'tvNote' and method 'onViewClicked'");
    target.tvNote = Utils.castView(view, R.id.tv_note, "field 'tvNote'", TextView.class);
    noteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    // The Switch views are wired through click listeners, not checked-change listeners, so the
    // handler sees user taps but not programmatic setChecked calls.
    view = Utils.findRequiredView(source, R.id.sw_manage, "field 'swManage' and method 'onViewClicked'");
    target.swManage = Utils.castView(view, R.id.sw_manage, "field 'swManage'", Switch.class);
    manageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sw_mute, "field 'swMute' and method 'onViewClicked'");
    target.swMute = Utils.castView(view, R.id.sw_mute, "field 'swMute'", Switch.class);
    muteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sw_top, "field 'swTop' and method 'onViewClicked'");
    target.swTop = Utils.castView(view, R.id.sw_top, "field 'swTop'", Switch.class);
    topClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_message, "field 'btnSendMessage' and method 'onViewClicked'");
    target.btnSendMessage = Utils.castView(view, R.id.btn_send_message, "field 'btnSendMessage'", Button.class);
    sendMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clReward = Utils.findRequiredViewAsType(source, R.id.cl_reward, "field 'clReward'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoFriend = Utils.findRequiredViewAsType(source, R.id.tv_no_friend, "field 'tvNoFriend'", TextView.class);
    target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_money, "field 'tvNeedMoney'", TextView.class);
    // This view has a click handler but no field on the activity, so only toRechargeClickView
    // refers to it and unbind has no activity field to clear for it.
    view = Utils.findRequiredView(source, R.id.btn_to_recharge, "method 'onViewClicked'");
    toRechargeClickView = view;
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
    FriendInfoActivity target = this.target;
    // Because target is cleared right after this check, a repeated unbind fails fast instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases all 25 bound view fields, including the eight clickable views that also have
    // fields.
    target.ivPortrait = null;
    target.tvName = null;
    target.tvNotes = null;
    target.tvArea = null;
    target.textView = null;
    target.etVerification = null;
    target.etReward = null;
    target.tvDuohuibi = null;
    target.tvNote = null;
    target.tvGroupName = null;
    target.imageView = null;
    target.view1 = null;
    target.textView7 = null;
    target.swManage = null;
    target.textView3 = null;
    target.swMute = null;
    target.view = null;
    target.textView4 = null;
    target.swTop = null;
    target.btnSendMessage = null;
    target.btnDelete = null;
    target.clReward = null;
    target.btnSend = null;
    target.tvNoFriend = null;
    target.tvNeedMoney = null;

    // Detaching the listeners matters because each anonymous listener captures the activity
    // through target.
    duohuibiClickView.setOnClickListener(null);
    duohuibiClickView = null;
    noteClickView.setOnClickListener(null);
    noteClickView = null;
    manageClickView.setOnClickListener(null);
    manageClickView = null;
    muteClickView.setOnClickListener(null);
    muteClickView = null;
    topClickView.setOnClickListener(null);
    topClickView = null;
    sendMessageClickView.setOnClickListener(null);
    sendMessageClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    toRechargeClickView.setOnClickListener(null);
    toRechargeClickView = null;
  }
}
