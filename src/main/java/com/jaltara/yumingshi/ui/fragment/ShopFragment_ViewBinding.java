/*
 * Wires the views of a ShopFragment's inflated layout into its fields and sends clicks on three
 * containers to the fragment's single onClick. The constructor looks each view up by id in the
 * source view, and ButterKnife's Utils throws with the quoted description if a required view is
 * missing or has the wrong type. It also keeps its own references to the three clickable views so
 * that unbind can detach their listeners after the fragment's fields are cleared. unbind may run
 * only once after construction: the first call nulls target, so a second call throws.
 */
package com.jaltara.yumingshi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.EmptyLayout;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  private View viewRlSousuo;
  private View viewRlConversationList;
  /**
   * The rl_gouwuche view has no fragment field, so this is the only reference through which unbind
   * can reach its listener.
   */
  private View viewRlGouwuche;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    target.emptyFragmentShop = Utils.findRequiredViewAsType(source, R.id.empty_fragment_shop, "field 'emptyFragmentShop'", EmptyLayout.class);
    target.SwipeRefreshShop = Utils.findRequiredViewAsType(source, R.id.sf_fragment_shop, "field 'SwipeRefreshShop'", SwipeRefreshLayout.class);
    target.recyclerViewShop = Utils.findRequiredViewAsType(source, R.id.rv_fragment_shop, "field 'recyclerViewShop'", RecyclerView.class);
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.fragment_shopping_shouye_title, "field 'titlebar'", LinearLayout.class);
    target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    target.tvSousuo = Utils.findRequiredViewAsType(source, R.id.tv_sousuo, "field 'tvSousuo'", TextView.class);
    // The description names both the field and the method, so an error for a missing view points
    // at both uses of that id.
    view = Utils.findRequiredView(source, R.id.rl_sousuo, "field 'rlSousuo' and method 'onClick'");
    target.rlSousuo = Utils.castView(view, R.id.rl_sousuo, "field 'rlSousuo'", RelativeLayout.class);
    viewRlSousuo = view;
    // ButterKnife's debouncing listener passes on only the first of several rapid clicks, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three containers call the same onClick, so the fragment must tell them apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_conversationList, "field 'rlConversationList' and method 'onClick'");
    target.rlConversationList = Utils.castView(view, R.id.rl_conversationList, "field 'rlConversationList'", RelativeLayout.class);
    viewRlConversationList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is bound here, because the fragment declares no field for this view.
    view = Utils.findRequiredView(source, R.id.rl_gouwuche, "method 'onClick'");
    viewRlGouwuche = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so that a repeated call is caught by the guard above.
    this.target = null;

    target.emptyFragmentShop = null;
    target.SwipeRefreshShop = null;
    target.recyclerViewShop = null;
    target.viewStatusBar = null;
    target.titlebar = null;
    target.ivSousuo = null;
    target.tvSousuo = null;
    target.rlSousuo = null;
    target.rlConversationList = null;

    // Removing the listeners drops the anonymous objects that capture target, so the views no
    // longer keep the fragment reachable.
    viewRlSousuo.setOnClickListener(null);
    viewRlSousuo = null;
    viewRlConversationList.setOnClickListener(null);
    viewRlConversationList = null;
    viewRlGouwuche.setOnClickListener(null);
    viewRlGouwuche = null;
  }
}
