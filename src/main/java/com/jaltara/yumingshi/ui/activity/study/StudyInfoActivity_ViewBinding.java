/*
 * Connects StudyInfoActivity's view fields to views in its layout and routes clicks on seven views
 * to the activity's onViewClicked. The constructor looks up each id under a root view and fails if
 * a required view is missing or has the wrong type. It keeps every clickable view in its own
 * fields so unbind can later clear the activity's fields and detach the listeners. unbind may
 * succeed only once per binding.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.MJzvdStdTime;

public class StudyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks a binding that has already
   * been cleared.
   */
  private StudyInfoActivity target;

  /**
   * The seven View fields hold each view that gets a click listener, including views such as
   * iv_back that have no field on the activity, so unbind can remove those listeners.
   */
  private View tvCollectionView;

  private View btnBuyView;

  private View ivBackView;

  private View tvShareView;

  private View tvRewardView;

  private View tvLiveSendView;

  private View tvJoinGroupView;

  @UiThread
  public StudyInfoActivity_ViewBinding(StudyInfoActivity target) {
    // Uses the window's decor view as the lookup root, so ids are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyInfoActivity_ViewBinding(final StudyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted description names the field in that error.
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvdStd, "field 'jzvdStd'", MJzvdStdTime.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLearnCount = Utils.findRequiredViewAsType(source, R.id.tv_learn_count, "field 'tvLearnCount'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvTryToSee = Utils.findRequiredViewAsType(source, R.id.tv_try_to_see, "field 'tvTryToSee'", TextView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.etLiveChat = Utils.findRequiredViewAsType(source, R.id.et_live_chat, "field 'etLiveChat'", EditText.class);
    target.clComment = Utils.findRequiredViewAsType(source, R.id.cl_comment, "field 'clComment'", ConstraintLayout.class);
    target.clShare = Utils.findRequiredViewAsType(source, R.id.cl_share, "field 'clShare'", ConstraintLayout.class);
    // tv_collection and btn_buy both fill an activity field and take a click listener. Each is
    // fetched once with findRequiredView and then cast with castView, so the same View object is
    // stored and wired.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession before calling doClick.
    // Every listener here calls the same onViewClicked with the clicked view, so the activity must
    // tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back, tv_share, tv_reward, tv_live_send and tv_join_group are click targets only, with no
    // activity field. The error description therefore names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward, "method 'onViewClicked'");
    tvRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_send, "method 'onViewClicked'");
    tvLiveSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_group, "method 'onViewClicked'");
    tvJoinGroupView = view;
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
    StudyInfoActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzvdStd = null;
    target.tvTitle = null;
    target.tvLearnCount = null;
    target.tvLike = null;
    target.tvTryToSee = null;
    target.commonTabLayout = null;
    target.viewpager = null;
    target.etLiveChat = null;
    target.clComment = null;
    target.clShare = null;
    target.tvCollection = null;
    target.tvPrice = null;
    target.btnBuy = null;

    // The anonymous listeners capture target. Removing them and dropping the held views stops
    // those views from keeping the activity reachable after unbind.
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvRewardView.setOnClickListener(null);
    tvRewardView = null;
    tvLiveSendView.setOnClickListener(null);
    tvLiveSendView = null;
    tvJoinGroupView.setOnClickListener(null);
    tvJoinGroupView = null;
  }
}
