/*
 * Connects the fields of GroupInfoActivity to views found under a root view, and sends taps on
 * fourteen of those views to the activity's single onViewClicked(View) method. The constructor
 * looks up each view by id, checks its type and stores it in the activity field. For clickable
 * views it also keeps the view in a field here and attaches a debouncing listener. unbind()
 * reverses this: it clears all 29 activity fields, then detaches every stored listener.
 * Construction must happen after the layout is set on the activity, and unbind may run only once
 * per instance.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class GroupInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity is set in the constructor and nulled by unbind(), so a null here marks the
   * bindings as already cleared.
   */
  private GroupInfoActivity target;

  /**
   * Each view field below holds one view that received a click listener. It is kept only so
   * unbind() can remove that listener; views bound without a listener are not stored here.
   */
  private View view2131232098;

  private View view2131232714;

  private View view2131232717;

  private View view2131232713;

  private View view2131232716;

  private View view2131232718;

  private View view2131231287;

  private View view2131232518;

  private View view2131232937;

  private View view2131232536;

  private View view2131232490;

  private View view2131233043;

  private View view2131232489;

  private View view2131231355;

  @UiThread
  public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity window. Calling this before the content view is set makes the required-view lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
    this.target = target;

    View view;
    // A view that needs both a field and a listener takes two steps. findRequiredView fails, with
    // the description text in its message, if the id is absent; castView then checks that the view
    // really is an ImageView before assigning it.
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'onViewClicked'");
    target.ivQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    view2131232098 = view;
    // The debouncing listener drops a further tap that arrives before the pending one has been
    // handled, so a quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same handler, which must tell the
        // views apart by the id of the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    // tvName is looked up by the tv_author id, so a change to either the field or that layout id
    // must keep this pairing.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvName'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // The et_introduction view is stored as a TextView; any TextView subclass, such as an
    // EditText, passes the type check.
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_group_people_num, "field 'tvPeopleNum'", TextView.class);
    target.tvNoteName = Utils.findRequiredViewAsType(source, R.id.tv_note_name, "field 'tvNoteName'", TextView.class);
    // The switches get plain click listeners, not checked-change listeners. A tap toggles the
    // switch before onViewClicked runs, so the handler sees the new state, while a setChecked call
    // from code triggers no callback.
    view = Utils.findRequiredView(source, R.id.sw_can_join, "field 'swCanJoin' and method 'onViewClicked'");
    target.swCanJoin = Utils.castView(view, R.id.sw_can_join, "field 'swCanJoin'", Switch.class);
    view2131232714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_speak, "field 'swSpeak' and method 'onViewClicked'");
    target.swSpeak = Utils.castView(view, R.id.sw_speak, "field 'swSpeak'", Switch.class);
    view2131232717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_can_add_friend, "field 'swCanAddFriend' and method 'onViewClicked'");
    target.swCanAddFriend = Utils.castView(view, R.id.sw_can_add_friend, "field 'swCanAddFriend'", Switch.class);
    view2131232713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_mute, "field 'swMute' and method 'onViewClicked'");
    target.swMute = Utils.castView(view, R.id.sw_mute, "field 'swMute'", Switch.class);
    view2131232716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_top, "field 'swTop' and method 'onViewClicked'");
    target.swTop = Utils.castView(view, R.id.sw_top, "field 'swTop'", Switch.class);
    view2131232718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quit, "field 'btnQuit' and method 'onViewClicked'");
    target.btnQuit = Utils.castView(view, R.id.btn_quit, "field 'btnQuit'", Button.class);
    view2131231287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlArea, like the other views bound with findRequiredViewAsType here, gets only a field and
    // no listener, so taps on it reach no handler through this class.
    target.rlArea = Utils.findRequiredViewAsType(source, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_manage, "field 'rlManage' and method 'onViewClicked'");
    target.rlManage = Utils.castView(view, R.id.rl_manage, "field 'rlManage'", RelativeLayout.class);
    view2131232518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSpeak = Utils.findRequiredViewAsType(source, R.id.rl_speak, "field 'rlSpeak'", RelativeLayout.class);
    target.rlCanJoin = Utils.findRequiredViewAsType(source, R.id.rl_can_join, "field 'rlCanJoin'", RelativeLayout.class);
    target.rlCanAddFriend = Utils.findRequiredViewAsType(source, R.id.rl_can_add_friend, "field 'rlCanAddFriend'", RelativeLayout.class);
    target.rlMute = Utils.findRequiredViewAsType(source, R.id.rl_mute, "field 'rlMute'", RelativeLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'onViewClicked'");
    target.tvClean = Utils.castView(view, R.id.tv_clean, "field 'tvClean'", TextView.class);
    view2131232937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_note_name, "field 'rlNoteName' and method 'onViewClicked'");
    target.rlNoteName = Utils.castView(view, R.id.rl_note_name, "field 'rlNoteName'", RelativeLayout.class);
    view2131232536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_member, "field 'rlGroupMember' and method 'onViewClicked'");
    target.rlGroupMember = Utils.castView(view, R.id.rl_group_member, "field 'rlGroupMember'", RelativeLayout.class);
    view2131232490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_reward, "field 'tvGroupReward' and method 'onViewClicked'");
    target.tvGroupReward = Utils.castView(view, R.id.tv_group_reward, "field 'tvGroupReward'", TextView.class);
    view2131233043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlGroupReward = Utils.findRequiredViewAsType(source, R.id.rl_group_reward, "field 'rlGroupReward'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_group_label, "field 'rlGroupLabel' and method 'onViewClicked'");
    target.rlGroupLabel = Utils.castView(view, R.id.rl_group_label, "field 'rlGroupLabel'", RelativeLayout.class);
    view2131232489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroupLabel = Utils.findRequiredViewAsType(source, R.id.tv_group_label, "field 'tvGroupLabel'", TextView.class);
    // This view gets a listener but no activity field, so it appears only in the listener cleanup
    // of unbind() and not in the field list.
    view = Utils.findRequiredView(source, R.id.cl_item_content, "method 'onViewClicked'");
    view2131231355 = view;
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
    // Reading target into a local and nulling the field first means a second call sees null and
    // throws, rather than clearing the views twice.
    GroupInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding views after unbind; any later read of
    // these fields in the activity gets null.
    target.ivQrCode = null;
    target.ivPortrait = null;
    target.tvName = null;
    target.tvNotes = null;
    target.tvCreateTime = null;
    target.tvIntroduction = null;
    target.tvPeopleNum = null;
    target.tvNoteName = null;
    target.swCanJoin = null;
    target.swSpeak = null;
    target.swCanAddFriend = null;
    target.swMute = null;
    target.swTop = null;
    target.btnQuit = null;
    target.rlArea = null;
    target.rlManage = null;
    target.rlSpeak = null;
    target.rlCanJoin = null;
    target.rlCanAddFriend = null;
    target.rlMute = null;
    target.rlTop = null;
    target.tvClean = null;
    target.tvArea = null;
    target.rlNoteName = null;
    target.rlGroupMember = null;
    target.tvGroupReward = null;
    target.rlGroupReward = null;
    target.rlGroupLabel = null;
    target.tvGroupLabel = null;

    // Each listener is an anonymous class that captured the final target parameter. Removing it
    // breaks the view-to-activity reference that would otherwise outlive this binding.
    view2131232098.setOnClickListener(null);
    view2131232098 = null;
    view2131232714.setOnClickListener(null);
    view2131232714 = null;
    view2131232717.setOnClickListener(null);
    view2131232717 = null;
    view2131232713.setOnClickListener(null);
    view2131232713 = null;
    view2131232716.setOnClickListener(null);
    view2131232716 = null;
    view2131232718.setOnClickListener(null);
    view2131232718 = null;
    view2131231287.setOnClickListener(null);
    view2131231287 = null;
    view2131232518.setOnClickListener(null);
    view2131232518 = null;
    view2131232937.setOnClickListener(null);
    view2131232937 = null;
    view2131232536.setOnClickListener(null);
    view2131232536 = null;
    view2131232490.setOnClickListener(null);
    view2131232490 = null;
    view2131233043.setOnClickListener(null);
    view2131233043 = null;
    view2131232489.setOnClickListener(null);
    view2131232489 = null;
    view2131231355.setOnClickListener(null);
    view2131231355 = null;
  }
}
