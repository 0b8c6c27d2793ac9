/*
 * Binds NewFriendInfoActivity's view fields to views found under a root view, and sends clicks on
 * twenty of those views to the activity's one onViewClicked handler. The constructor looks up each
 * required id, casts it to the field's widget type and stores it on the activity. For clickable
 * ids it also keeps the raw View in this class and attaches a debouncing click listener. unbind
 * reverses both steps: it nulls every activity field and detaches every stored listener, and it
 * may run only once per binding instance.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;

/**
 * Holds the activity only between construction and unbind; the null check on this field is what
 * makes a second unbind call throw.
 */
public class NewFriendInfoActivity_ViewBinding implements Unbinder {
  private NewFriendInfoActivity target;

  /**
   * Each viewXxx field keeps the exact View that got a click listener, so unbind can detach that
   * listener after the activity's own field has been nulled.
   */
  private View viewToptitleBack;

  private View viewWordNum;

  private View viewCourseNum;

  private View viewLikeNum;

  private View viewCollectNum;

  private View viewCreateAlbum;

  private View viewUploadPhotos;

  private View viewDynamicNum;

  private View viewAlbumNum;

  private View viewDynamicBtn;

  private View viewName;

  private View viewAdd;

  private View viewSendMessage;

  private View viewMute;

  private View viewTop;

  private View viewDelete;

  private View viewMyHead;

  private View viewMyName;

  private View viewMyDetails;

  /**
   * The wallet view has no matching activity field; this reference is the only handle to it, kept
   * so its listener can be removed.
   */
  private View viewMyWallet;

  /**
   * Uses the window's decor view as the search root, so every id below must be somewhere in the
   * activity's content hierarchy; call it only after the content view is set, or the lookups fail.
   */
  @UiThread
  public NewFriendInfoActivity_ViewBinding(NewFriendInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and the first missing id or wrong widget type throws
   * IllegalStateException with the quoted description, so later fields stay unbound.
   */
  @UiThread
  public NewFriendInfoActivity_ViewBinding(final NewFriendInfoActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so a single listener setup pattern can
    // follow each lookup.
    View view;
    // findRequiredViewAsType fails when the id is absent, instead of leaving ivBg null for later
    // code to trip over.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_bg, "field 'ivBg'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_head, "field 'ivHead'", ImageView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_focus, "field 'tvFocus'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_fans, "field 'tvFans'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_like, "field 'tvLike'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_details, "field 'tvDetails'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_tab, "field 'mTab'", SlidingTabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_view_page, "field 'mViewPage'", NoScrollViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views take two steps: findRequiredView fetches the plain View, and castView then
    // checks it against ImageView. The uncast View is the one kept for unbind.
    view = Utils.findRequiredView(source, R.id.toptitle_back, "field 'toptitleBack' and method 'onViewClicked'");
    target.toptitleBack = Utils.castView(view, R.id.toptitle_back, "field 'toptitleBack'", ImageView.class);
    viewToptitleBack = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until it re-enables
    // itself after the current click is handled, so a quick double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same onViewClicked, so the activity must branch
        // on p0's id to tell the back arrow from the other clickable views.
        target.onViewClicked(p0);
      }
    });
    // Appbar and collapsing toolbar are bound for the activity's use only; they get no listener
    // here.
    target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", AppBarLayout.class);
    target.collap = Utils.findRequiredViewAsType(source, R.id.collap, "field 'collap'", CollapsingToolbarLayout.class);
    // Word, course, like and collect counters are TextViews that also act as click targets. Each
    // follows the same find, cast, store and listen sequence.
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_word_num, "field 'tvWordNum' and method 'onViewClicked'");
    target.tvWordNum = Utils.castView(view, R.id.activity_new_friend_info_word_num, "field 'tvWordNum'", TextView.class);
    viewWordNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_course_num, "field 'tvCourseNum' and method 'onViewClicked'");
    target.tvCourseNum = Utils.castView(view, R.id.activity_new_friend_info_course_num, "field 'tvCourseNum'", TextView.class);
    viewCourseNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_like_num, "field 'tvLikeNum' and method 'onViewClicked'");
    target.tvLikeNum = Utils.castView(view, R.id.activity_new_friend_info_like_num, "field 'tvLikeNum'", TextView.class);
    viewLikeNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_collect_num, "field 'tvCollectNum' and method 'onViewClicked'");
    target.tvCollectNum = Utils.castView(view, R.id.activity_new_friend_info_collect_num, "field 'tvCollectNum'", TextView.class);
    viewCollectNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two ids use the fragment_data_album prefix, yet they are still looked up from this
    // activity's root. The layout in use must include them, or binding throws here.
    view = Utils.findRequiredView(source, R.id.fragment_data_album_create_album, "field 'btnCreateAlbum' and method 'onViewClicked'");
    target.btnCreateAlbum = Utils.castView(view, R.id.fragment_data_album_create_album, "field 'btnCreateAlbum'", Button.class);
    viewCreateAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_data_album_upload_photos, "field 'btnUploadPhotos' and method 'onViewClicked'");
    target.btnUploadPhotos = Utils.castView(view, R.id.fragment_data_album_upload_photos, "field 'btnUploadPhotos'", Button.class);
    viewUploadPhotos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Dynamic and album counters, plus the dynamic button below, repeat the same clickable
    // pattern, and their clicks also go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_dynamic_num, "field 'tvDynamicNum' and method 'onViewClicked'");
    target.tvDynamicNum = Utils.castView(view, R.id.activity_new_friend_info_dynamic_num, "field 'tvDynamicNum'", TextView.class);
    viewDynamicNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_album_num, "field 'tvAlbumNum' and method 'onViewClicked'");
    target.tvAlbumNum = Utils.castView(view, R.id.activity_new_friend_info_album_num, "field 'tvAlbumNum'", TextView.class);
    viewAlbumNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_dynamic_btn, "field 'btnDynamicBtn' and method 'onViewClicked'");
    target.btnDynamicBtn = Utils.castView(view, R.id.activity_new_friend_info_dynamic_btn, "field 'btnDynamicBtn'", Button.class);
    viewDynamicBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name text is both displayed and clickable, so the activity receives a click whose view
    // id is activity_new_friend_info_name.
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.activity_new_friend_info_name, "field 'tvName'", TextView.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The note and the two choice icons are bound without listeners; taps on the mute and top rows
    // reach the activity through tvMute and tvTop below.
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_note, "field 'tvNote'", TextView.class);
    target.ivMute = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_choose_mute, "field 'ivMute'", ImageView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_choose_top, "field 'ivTop'", ImageView.class);
    // Add, send message, mute, top and delete are TextViews used as action buttons, each routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.activity_new_friend_info_add, "field 'tvAdd'", TextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_send_message, "field 'tvSendMessage' and method 'onViewClicked'");
    target.tvSendMessage = Utils.castView(view, R.id.activity_new_friend_info_send_message, "field 'tvSendMessage'", TextView.class);
    viewSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_mute, "field 'tvMute' and method 'onViewClicked'");
    target.tvMute = Utils.castView(view, R.id.activity_new_friend_info_mute, "field 'tvMute'", TextView.class);
    viewMute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_top, "field 'tvTop' and method 'onViewClicked'");
    target.tvTop = Utils.castView(view, R.id.activity_new_friend_info_top, "field 'tvTop'", TextView.class);
    viewTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.activity_new_friend_info_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next block binds the section for the user's own profile: the background has no listener,
    // while head, name and details are clickable.
    target.ivMyBg = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_my_bg, "field 'ivMyBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_my_head, "field 'ivMyHead' and method 'onViewClicked'");
    target.ivMyHead = Utils.castView(view, R.id.activity_new_friend_info_my_head, "field 'ivMyHead'", ImageView.class);
    viewMyHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_my_name, "field 'tvMyName' and method 'onViewClicked'");
    target.tvMyName = Utils.castView(view, R.id.activity_new_friend_info_my_name, "field 'tvMyName'", TextView.class);
    viewMyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_my_details, "field 'tvMyDetails' and method 'onViewClicked'");
    target.tvMyDetails = Utils.castView(view, R.id.activity_new_friend_info_my_details, "field 'tvMyDetails'", TextView.class);
    viewMyDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Coin text, the two container layouts and the two money texts are bound for display only,
    // with no click handling.
    target.tvMyBountyCoin = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_my_bounty_coin, "field 'tvMyBountyCoin'", TextView.class);
    target.rlOther = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_other, "field 'rlOther'", RelativeLayout.class);
    target.llMy = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_my, "field 'llMy'", LinearLayout.class);
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    // The description names only the method because there is no field to assign; a missing wallet
    // id still throws.
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_my_wallet, "method 'onViewClicked'");
    viewMyWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the bindings. A second call finds target already null and throws IllegalStateException
   * instead of doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewFriendInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are touched, so even if a later step throws, another
    // unbind call is still refused.
    this.target = null;

    // Nulling each activity field drops its hold on views from the old hierarchy, so later use of
    // these fields fails at once instead of acting on detached views.
    target.ivBg = null;
    target.ivHead = null;
    target.tvFocus = null;
    target.tvFans = null;
    target.tvLike = null;
    target.tvDetails = null;
    target.mTab = null;
    target.mViewPage = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.toptitleBack = null;
    target.barlayout = null;
    target.collap = null;
    target.tvWordNum = null;
    target.tvCourseNum = null;
    target.tvLikeNum = null;
    target.tvCollectNum = null;
    target.btnCreateAlbum = null;
    target.btnUploadPhotos = null;
    target.tvDynamicNum = null;
    target.tvAlbumNum = null;
    target.btnDynamicBtn = null;
    target.tvName = null;
    target.tvNote = null;
    target.ivMute = null;
    target.ivTop = null;
    target.tvAdd = null;
    target.tvSendMessage = null;
    target.tvMute = null;
    target.tvTop = null;
    target.tvDelete = null;
    target.ivMyBg = null;
    target.ivMyHead = null;
    target.tvMyName = null;
    target.tvMyDetails = null;
    target.tvMyBountyCoin = null;
    target.rlOther = null;
    target.llMy = null;
    target.tvMoney1 = null;
    target.tvMoney2 = null;

    // Setting the listener to null removes each anonymous listener, which holds the activity; the
    // view references here are then dropped too. These fields are always set, because the
    // constructor assigns every one before it returns.
    viewToptitleBack.setOnClickListener(null);
    viewToptitleBack = null;
    viewWordNum.setOnClickListener(null);
    viewWordNum = null;
    viewCourseNum.setOnClickListener(null);
    viewCourseNum = null;
    viewLikeNum.setOnClickListener(null);
    viewLikeNum = null;
    viewCollectNum.setOnClickListener(null);
    viewCollectNum = null;
    viewCreateAlbum.setOnClickListener(null);
    viewCreateAlbum = null;
    viewUploadPhotos.setOnClickListener(null);
    viewUploadPhotos = null;
    viewDynamicNum.setOnClickListener(null);
    viewDynamicNum = null;
    viewAlbumNum.setOnClickListener(null);
    viewAlbumNum = null;
    viewDynamicBtn.setOnClickListener(null);
    viewDynamicBtn = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewSendMessage.setOnClickListener(null);
    viewSendMessage = null;
    viewMute.setOnClickListener(null);
    viewMute = null;
    viewTop.setOnClickListener(null);
    viewTop = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewMyHead.setOnClickListener(null);
    viewMyHead = null;
    viewMyName.setOnClickListener(null);
    viewMyName = null;
    viewMyDetails.setOnClickListener(null);
    viewMyDetails = null;
    viewMyWallet.setOnClickListener(null);
    viewMyWallet = null;
  }
}
