/*
 * Finds ConversationActivity's close text and group-info icon under a root view and stores them in
 * the activity's fields. Clicks on both are routed to onViewClicked through a debouncing listener.
 * unbind reverses each step and can succeed only once.
 */
package com.jaltara.yumingshi.ui.activity.social;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Null means unbind has already run.
   */
  private ConversationActivity target;

  /**
   * The views are kept here so unbind can detach their listeners after the activity fields are
   * cleared.
   */
  private View tvCloseView;
  private View ivGroupInfoView;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // This uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a double
    // tap does not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_group_info, "field 'ivGroupInfo' and method 'onViewClicked'");
    target.ivGroupInfo = Utils.castView(view, R.id.iv_group_info, "field 'ivGroupInfo'", ImageView.class);
    ivGroupInfoView = view;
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
    ConversationActivity target = this.target;
    // A second unbind call fails here instead of working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
    target.ivGroupInfo = null;

    // Removing the listeners drops their reference to the activity held through target.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    ivGroupInfoView.setOnClickListener(null);
    ivGroupInfoView = null;
  }
}
