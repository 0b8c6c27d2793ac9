/*
 * Connects ChatFragment to its inflated layout. The constructor looks up the three bound views and
 * gives the back, extra-menu and search views debouncing click listeners. Each listener passes the
 * clicked view to onViewClicked, which switches on its id. The clicked views are kept in fields so
 * unbind can detach their listeners, and unbind works once only: a second call throws because
 * target is already null.
 */
package com.jaltara.yumingshi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;
import com.selvonix.wlwsdk.widge.tablayout.CommonTabLayout;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the next two fields do the same for the
   * extra-menu and search views.
   */
  private View view2131232833;

  private View view2131231987;

  private View view2131232559;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw, naming the quoted field, when the id is not found in the
    // source view.
    target.tabChat = Utils.findRequiredViewAsType(source, R.id.tab_chat, "field 'tabChat'", CommonTabLayout.class);
    target.vpChat = Utils.findRequiredViewAsType(source, R.id.vp_chat, "field 'vpChat'", NoScrollViewPager.class);
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    view = Utils.findRequiredView(source, R.id.toptitle_back, "method 'onViewClicked'");
    view2131232833 = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until its posted reset
    // runs, so a fast double tap triggers one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_extra, "method 'onViewClicked'");
    view2131231987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    view2131232559 = view;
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
    ChatFragment target = this.target;
    // Guards against a second unbind; target is nulled first so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabChat = null;
    target.vpChat = null;
    target.viewStatusBar = null;

    // Listeners are detached so these views no longer call back into the fragment.
    view2131232833.setOnClickListener(null);
    view2131232833 = null;
    view2131231987.setOnClickListener(null);
    view2131231987 = null;
    view2131232559.setOnClickListener(null);
    view2131232559 = null;
  }
}
