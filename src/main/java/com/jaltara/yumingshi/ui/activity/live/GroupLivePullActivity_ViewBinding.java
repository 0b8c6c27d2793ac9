/*
 * Connects a live-stream pull screen's layout to its activity using the Butter Knife binding
 * pattern: the constructor looks up each view by resource id, assigns it to the matching activity
 * field and attaches click listeners, and unbind() later reverses all of it. Every clickable
 * control routes to the activity's single onViewClicked(View), so that method must tell controls
 * apart by the view passed in. Ten clickable views are also kept in this object's own fields so
 * their listeners can be removed on unbind. The constructor has to run before any bound field is
 * read, and unbind may run only once.
 */
package com.jaltara.yumingshi.ui.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class GroupLivePullActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; it becomes null afterwards, which is how a second unbind call
   * is detected.
   */
  private GroupLivePullActivity target;

  /**
   * Kept only so unbind can detach listeners; the close, send and end-live views have no activity
   * field, so these references are the only handle on them.
   */
  private View btnFollowView;
  private View ivLiveShareView;
  private View ivLiveBarrageView;
  private View ivLiveSignView;
  private View ivLiveGifeView;
  private View ivLiveLikeView;
  private View tvLiveChatView;
  private View ivClose2View;
  private View tvLiveSendView;
  private View btnEndLiveView;

  @UiThread
  public GroupLivePullActivity_ViewBinding(GroupLivePullActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set,
    // or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupLivePullActivity_ViewBinding(final GroupLivePullActivity target, View source) {
    this.target = target;

    // Reused temporary for each clickable view, which needs both a field assignment and a
    // listener.
    View view;
    // Butter Knife's findRequiredViewAsType throws when the id is absent or the view has a
    // different class; the quoted text names the field in that error message.
    target.playerSurface = Utils.findRequiredViewAsType(source, R.id.player_surface, "field 'playerSurface'", SurfaceView.class);
    target.ivAnchorPortrait = Utils.findRequiredViewAsType(source, R.id.iv_anchor_portrait, "field 'ivAnchorPortrait'", ImageView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    // Found first as a plain View and then cast, because the same instance must also receive the
    // listener; the description mentions both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
    btnFollowView = view;
    // The debouncing listener discards repeat clicks that arrive in quick succession, so a fast
    // double tap on follow reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so each clickable view keeps the activity
        // reachable until unbind clears the listener.
        target.onViewClicked(p0);
      }
    });
    // Display-only views get a field and no listener.
    target.tvPopularity = Utils.findRequiredViewAsType(source, R.id.tv_popularity, "field 'tvPopularity'", TextView.class);
    target.ivCamear2 = Utils.findRequiredViewAsType(source, R.id.iv_camear2, "field 'ivCamear2'", ImageView.class);
    target.textView24 = Utils.findRequiredViewAsType(source, R.id.textView24, "field 'textView24'", TextView.class);
    target.etLiveChat = Utils.findRequiredViewAsType(source, R.id.et_live_chat, "field 'etLiveChat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_live_share, "field 'ivLiveShare' and method 'onViewClicked'");
    target.ivLiveShare = Utils.castView(view, R.id.iv_live_share, "field 'ivLiveShare'", ImageView.class);
    ivLiveShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView18 = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'textView18'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_live_barrage, "field 'ivLiveBarrage' and method 'onViewClicked'");
    target.ivLiveBarrage = Utils.castView(view, R.id.iv_live_barrage, "field 'ivLiveBarrage'", ImageView.class);
    ivLiveBarrageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_sign, "field 'ivLiveSign' and method 'onViewClicked'");
    target.ivLiveSign = Utils.castView(view, R.id.iv_live_sign, "field 'ivLiveSign'", ImageView.class);
    ivLiveSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_gife, "field 'ivLiveGife' and method 'onViewClicked'");
    target.ivLiveGife = Utils.castView(view, R.id.iv_live_gife, "field 'ivLiveGife'", ImageView.class);
    ivLiveGifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_like, "field 'ivLiveLike' and method 'onViewClicked'");
    target.ivLiveLike = Utils.castView(view, R.id.iv_live_like, "field 'ivLiveLike'", ImageView.class);
    ivLiveLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layout containers and lists are bound without listeners; the activity decides when the live
    // and end-of-live panels are shown.
    target.clLive01 = Utils.findRequiredViewAsType(source, R.id.cl_live_01, "field 'clLive01'", ConstraintLayout.class);
    target.clLive02 = Utils.findRequiredViewAsType(source, R.id.cl_live_02, "field 'clLive02'", ConstraintLayout.class);
    target.rlLive = Utils.findRequiredViewAsType(source, R.id.rl_live, "field 'rlLive'", RecyclerView.class);
    target.clLiveEnd = Utils.findRequiredViewAsType(source, R.id.cl_live_end, "field 'clLiveEnd'", ConstraintLayout.class);
    target.clLiveEnd01 = Utils.findRequiredViewAsType(source, R.id.cl_live_end01, "field 'clLiveEnd01'", ConstraintLayout.class);
    target.ivLiveEndPortrait = Utils.findRequiredViewAsType(source, R.id.iv_live_end_portrait, "field 'ivLiveEndPortrait'", ImageView.class);
    target.tvLiveEndName = Utils.findRequiredViewAsType(source, R.id.tv_live_end_name, "field 'tvLiveEndName'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.mRewardRecyclerView = Utils.findRequiredViewAsType(source, R.id.include_live_reward_recycler_view, "field 'mRewardRecyclerView'", RecyclerView.class);
    // The chat text view is both a field and a clickable control, separate from the chat edit box
    // bound earlier.
    view = Utils.findRequiredView(source, R.id.tv_live_chat, "field 'tvLiveChat' and method 'onViewClicked'");
    target.tvLiveChat = Utils.castView(view, R.id.tv_live_chat, "field 'tvLiveChat'", TextView.class);
    tvLiveChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click alone: no activity field receives it, and the description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_close2, "method 'onViewClicked'");
    ivClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The send control likewise has no field; onViewClicked must read the chat edit box itself.
    view = Utils.findRequiredView(source, R.id.tv_live_send, "method 'onViewClicked'");
    tvLiveSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_live, "method 'onViewClicked'");
    btnEndLiveView = view;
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
    // The copy is taken before this.target is cleared, so the field can be checked and nulled
    // while the activity's fields are still reachable.
    GroupLivePullActivity target = this.target;
    // Calling unbind twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding views of a layout that has been
    // torn down; reading them after this yields null.
    target.playerSurface = null;
    target.ivAnchorPortrait = null;
    target.tvAnchorName = null;
    target.btnFollow = null;
    target.tvPopularity = null;
    target.ivCamear2 = null;
    target.textView24 = null;
    target.etLiveChat = null;
    target.ivLiveShare = null;
    target.textView18 = null;
    target.ivLiveBarrage = null;
    target.ivLiveSign = null;
    target.ivLiveGife = null;
    target.ivLiveLike = null;
    target.clLive01 = null;
    target.clLive02 = null;
    target.rlLive = null;
    target.clLiveEnd = null;
    target.clLiveEnd01 = null;
    target.ivLiveEndPortrait = null;
    target.tvLiveEndName = null;
    target.tvLiveTime = null;
    target.mRewardRecyclerView = null;
    target.tvLiveChat = null;

    // Removing each listener drops the anonymous listener and its captured activity reference, and
    // nulling the stored view then releases the view from this binding object.
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
    ivLiveShareView.setOnClickListener(null);
    ivLiveShareView = null;
    ivLiveBarrageView.setOnClickListener(null);
    ivLiveBarrageView = null;
    ivLiveSignView.setOnClickListener(null);
    ivLiveSignView = null;
    ivLiveGifeView.setOnClickListener(null);
    ivLiveGifeView = null;
    ivLiveLikeView.setOnClickListener(null);
    ivLiveLikeView = null;
    tvLiveChatView.setOnClickListener(null);
    tvLiveChatView = null;
    ivClose2View.setOnClickListener(null);
    ivClose2View = null;
    tvLiveSendView.setOnClickListener(null);
    tvLiveSendView = null;
    // The last listener removed; after this nothing in the binding refers to the activity or its
    // views.
    btnEndLiveView.setOnClickListener(null);
    btnEndLiveView = null;
  }
}
