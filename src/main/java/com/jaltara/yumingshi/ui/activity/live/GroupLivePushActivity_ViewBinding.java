/*
 * Wires GroupLivePushActivity's layout into its fields and its click handling. The constructor
 * looks up each required view under a root view and stores it on the activity, then routes
 * thirteen clickable views to the single onViewClicked method through debounced listeners. The
 * clickable views are also kept in this object's own fields so that unbind can later detach their
 * listeners. unbind is the teardown path and may run only once; afterwards the activity's view
 * fields and the stored click views are all null. Construction must happen on the UI thread after
 * the content view exists, because the lookups read the live view tree.
 */
package com.jaltara.yumingshi.ui.activity.live;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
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

public class GroupLivePushActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It is set in the constructor and nulled by unbind, which
   * uses that null to detect a second call.
   */
  private GroupLivePushActivity target;

  /**
   * Click-bound views kept so unbind can remove their listeners. Five of them (tvLiveType through
   * ivPhoto) are also stored on the activity; the other eight are held only here.
   */
  private View tvLiveTypeClickView;
  private View tvLocationClickView;
  private View btnFollowClickView;
  private View tvLiveSendClickView;
  private View ivPhotoClickView;
  private View btnStartLiveClickView;
  private View btnStartLive2ClickView;
  private View ivClose1ClickView;
  private View ivCamear1ClickView;
  private View ivClose2ClickView;
  private View rlCamear2ClickView;
  private View tvLiveChatClickView;
  private View btnEndLiveClickView;

  /**
   * Uses the window's decor view as the lookup root, so the whole activity hierarchy is searched.
   * Call this only after the content view has been set, or the required lookups throw.
   */
  @UiThread
  public GroupLivePushActivity_ViewBinding(GroupLivePushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up views under source in a fixed order. A required view that is missing or of the wrong
   * type raises an exception whose message uses the quoted description, and any fields assigned
   * before that point stay set.
   */
  @UiThread
  public GroupLivePushActivity_ViewBinding(final GroupLivePushActivity target, View source) {
    // Stored first. The listeners below capture the target parameter directly, not this field, so
    // they would keep calling the activity even after unbind clears the field; this is why unbind
    // must also remove them.
    this.target = target;

    // Reused holder for views that need both a typed field and a listener. Such a view is found
    // once with findRequiredView and then cast separately, so the same instance gets both.
    View view;
    target.mGLSurfaceView = Utils.findRequiredViewAsType(source, R.id.gl_surface_view, "field 'mGLSurfaceView'", GLSurfaceView.class);
    // The description names both the field and the method, so a lookup failure reports both uses
    // of this view.
    view = Utils.findRequiredView(source, R.id.tv_live_type, "field 'tvLiveType' and method 'onViewClicked'");
    target.tvLiveType = Utils.castView(view, R.id.tv_live_type, "field 'tvLiveType'", TextView.class);
    tvLiveTypeClickView = view;
    // Debounced listener: a repeat click that arrives before the previous one has been handled is
    // dropped, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same handler and passes itself as the argument. The
        // activity must tell the views apart by the View it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clStart = Utils.findRequiredViewAsType(source, R.id.cl_start, "field 'clStart'", ConstraintLayout.class);
    target.clLive = Utils.findRequiredViewAsType(source, R.id.cl_live, "field 'clLive'", ConstraintLayout.class);
    target.ivAnchorPortrait = Utils.findRequiredViewAsType(source, R.id.iv_anchor_portrait, "field 'ivAnchorPortrait'", ImageView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
    btnFollowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPopularity = Utils.findRequiredViewAsType(source, R.id.tv_popularity, "field 'tvPopularity'", TextView.class);
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
    target.etLiveChat = Utils.findRequiredViewAsType(source, R.id.et_live_chat, "field 'etLiveChat'", EditText.class);
    target.clLive01 = Utils.findRequiredViewAsType(source, R.id.cl_live_01, "field 'clLive01'", ConstraintLayout.class);
    target.clLive02 = Utils.findRequiredViewAsType(source, R.id.cl_live_02, "field 'clLive02'", ConstraintLayout.class);
    target.clLiveEnd = Utils.findRequiredViewAsType(source, R.id.cl_live_end, "field 'clLiveEnd'", ConstraintLayout.class);
    target.ivLiveEndPortrait = Utils.findRequiredViewAsType(source, R.id.iv_live_end_portrait, "field 'ivLiveEndPortrait'", ImageView.class);
    target.tvLiveEndName = Utils.findRequiredViewAsType(source, R.id.tv_live_end_name, "field 'tvLiveEndName'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.tvLivePeople = Utils.findRequiredViewAsType(source, R.id.tv_live_people, "field 'tvLivePeople'", TextView.class);
    target.tvLiveLike = Utils.findRequiredViewAsType(source, R.id.tv_live_like, "field 'tvLiveLike'", TextView.class);
    target.tvLiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_live_money, "field 'tvLiveMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_live_send, "field 'tvLiveSend' and method 'onViewClicked'");
    target.tvLiveSend = Utils.castView(view, R.id.tv_live_send, "field 'tvLiveSend'", TextView.class);
    tvLiveSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlLive = Utils.findRequiredViewAsType(source, R.id.rl_live, "field 'rlLive'", RecyclerView.class);
    target.ivLiveBarrage = Utils.findRequiredViewAsType(source, R.id.iv_live_barrage, "field 'ivLiveBarrage'", ImageView.class);
    target.ivLiveShare = Utils.findRequiredViewAsType(source, R.id.iv_live_share, "field 'ivLiveShare'", ImageView.class);
    target.ivLiveSign = Utils.findRequiredViewAsType(source, R.id.iv_live_sign, "field 'ivLiveSign'", ImageView.class);
    target.ivLiveGife = Utils.findRequiredViewAsType(source, R.id.iv_live_gife, "field 'ivLiveGife'", ImageView.class);
    target.ivLiveLike = Utils.findRequiredViewAsType(source, R.id.iv_live_like, "field 'ivLiveLike'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRewardRecyclerView = Utils.findRequiredViewAsType(source, R.id.include_live_reward_recycler_view, "field 'mRewardRecyclerView'", RecyclerView.class);
    target.textView16 = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'textView16'", TextView.class);
    target.textView18 = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'textView18'", TextView.class);
    target.textView20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'textView20'", TextView.class);
    target.textView21 = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'textView21'", TextView.class);
    target.textView23 = Utils.findRequiredViewAsType(source, R.id.textView23, "field 'textView23'", TextView.class);
    // From here on the clickable views are not stored on the activity. Only this object's fields
    // hold them, so the activity reaches them only through the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_start_live, "method 'onViewClicked'");
    btnStartLiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two start buttons, two close icons and two camera views each get their own listener but
    // share one handler. Which action each id triggers is decided entirely inside the activity's
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_start_live2, "method 'onViewClicked'");
    btnStartLive2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close1, "method 'onViewClicked'");
    ivClose1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camear1, "method 'onViewClicked'");
    ivCamear1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close2, "method 'onViewClicked'");
    ivClose2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_camear2, "method 'onViewClicked'");
    rlCamear2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_chat, "method 'onViewClicked'");
    tvLiveChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_live, "method 'onViewClicked'");
    btnEndLiveClickView = view;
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
    // Copies target into a local before nulling the field. The clearing below still has the
    // activity to work on, while any later call sees null and throws.
    GroupLivePushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 35 view references on the activity so it no longer holds the view tree. Any
    // activity code that reads these fields afterwards gets null.
    target.mGLSurfaceView = null;
    target.tvLiveType = null;
    target.etTitle = null;
    target.tvLocation = null;
    target.clStart = null;
    target.clLive = null;
    target.ivAnchorPortrait = null;
    target.tvAnchorName = null;
    target.btnFollow = null;
    target.tvPopularity = null;
    target.switch1 = null;
    target.etLiveChat = null;
    target.clLive01 = null;
    target.clLive02 = null;
    target.clLiveEnd = null;
    target.ivLiveEndPortrait = null;
    target.tvLiveEndName = null;
    target.tvLiveTime = null;
    target.tvLivePeople = null;
    target.tvLiveLike = null;
    target.tvLiveMoney = null;
    target.tvLiveSend = null;
    target.rlLive = null;
    target.ivLiveBarrage = null;
    target.ivLiveShare = null;
    target.ivLiveSign = null;
    target.ivLiveGife = null;
    target.ivLiveLike = null;
    target.ivPhoto = null;
    target.mRewardRecyclerView = null;
    target.textView16 = null;
    target.textView18 = null;
    target.textView20 = null;
    target.textView21 = null;
    target.textView23 = null;

    // Detaching each listener drops the anonymous listener, which captured the activity, from its
    // view; the field is then nulled. These calls assume construction finished, since every click
    // field must be non-null here.
    tvLiveTypeClickView.setOnClickListener(null);
    tvLiveTypeClickView = null;
    tvLocationClickView.setOnClickListener(null);
    tvLocationClickView = null;
    btnFollowClickView.setOnClickListener(null);
    btnFollowClickView = null;
    tvLiveSendClickView.setOnClickListener(null);
    tvLiveSendClickView = null;
    ivPhotoClickView.setOnClickListener(null);
    ivPhotoClickView = null;
    btnStartLiveClickView.setOnClickListener(null);
    btnStartLiveClickView = null;
    btnStartLive2ClickView.setOnClickListener(null);
    btnStartLive2ClickView = null;
    ivClose1ClickView.setOnClickListener(null);
    ivClose1ClickView = null;
    ivCamear1ClickView.setOnClickListener(null);
    ivCamear1ClickView = null;
    ivClose2ClickView.setOnClickListener(null);
    ivClose2ClickView = null;
    rlCamear2ClickView.setOnClickListener(null);
    rlCamear2ClickView = null;
    tvLiveChatClickView.setOnClickListener(null);
    tvLiveChatClickView = null;
    btnEndLiveClickView.setOnClickListener(null);
    btnEndLiveClickView = null;
  }
}
