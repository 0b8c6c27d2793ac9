/*
 * Binds CultureInfoActivity's views by resource id into its fields and routes clicks on five of
 * them (collection, back, share, reward and live-send) to its single onViewClicked method. The
 * constructor must run after the activity's content view exists, because each lookup is a required
 * one and Butter Knife's Utils throws when an id is absent or has the wrong type. unbind is the
 * reverse step: it nulls every bound field and detaches each click listener. Calling unbind a
 * second time throws.
 */
package com.jaltara.yumingshi.ui.activity.socialcontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.flyco.tablayout.CommonTabLayout;
import com.jaltara.yumingshi.R;

public class CultureInfoActivity_ViewBinding implements Unbinder {
  private CultureInfoActivity target;

  /**
   * The five click targets are kept here, separate from the activity's fields, so unbind can
   * remove their listeners; back, share, reward and live-send have no activity field at all.
   */
  private View tvCollectionView;

  private View ivBackView;

  private View tvShareView;

  private View tvRewardView;

  private View tvLiveSendView;

  @UiThread
  public CultureInfoActivity_ViewBinding(CultureInfoActivity target) {
    // Searching from the window's decor view lets any view in the activity's whole hierarchy be
    // found, so the activity must have set its content view before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CultureInfoActivity_ViewBinding(final CultureInfoActivity target, View source) {
    this.target = target;

    View view;
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvdStd, "field 'jzvdStd'", JzvdStd.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.etLiveChat = Utils.findRequiredViewAsType(source, R.id.et_live_chat, "field 'etLiveChat'", EditText.class);
    target.clComment = Utils.findRequiredViewAsType(source, R.id.cl_comment, "field 'clComment'", ConstraintLayout.class);
    target.clShare = Utils.findRequiredViewAsType(source, R.id.cl_share, "field 'clShare'", ConstraintLayout.class);
    // tv_collection is both a field and a click target, so it is looked up untyped first and then
    // cast, keeping the untyped view for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has finished
    // dispatching, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    // The back button is bound only for its click, so its description mentions just the method and
    // no target field is set.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    CultureInfoActivity target = this.target;
    // Nulling this.target right after the check makes any later unbind call fail here instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzvdStd = null;
    target.tvTitle = null;
    target.commonTabLayout = null;
    target.viewpager = null;
    target.etLiveChat = null;
    target.clComment = null;
    target.clShare = null;
    target.tvCollection = null;
    target.tvRead = null;
    target.tvTime = null;
    target.ivPortrait = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it after unbinding.
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvRewardView.setOnClickListener(null);
    tvRewardView = null;
    tvLiveSendView.setOnClickListener(null);
    tvLiveSendView = null;
  }
}
