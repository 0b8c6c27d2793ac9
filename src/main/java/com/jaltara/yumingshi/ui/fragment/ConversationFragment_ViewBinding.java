/*
 * Binds ConversationFragment's live icon. One lookup both fills ivLive and attaches a debouncing
 * click listener that calls onViewClicked. unbind clears the field and detaches that listener, and
 * a second call throws because target has already been nulled.
 */
package com.jaltara.yumingshi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class ConversationFragment_ViewBinding implements Unbinder {
  private ConversationFragment target;

  private View view2131232062;

  @UiThread
  public ConversationFragment_ViewBinding(final ConversationFragment target, View source) {
    this.target = target;

    View view;
    // One required lookup serves both the field and the click handler; castView then checks that
    // the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_live, "field 'ivLive' and method 'onViewClicked'");
    target.ivLive = Utils.castView(view, R.id.iv_live, "field 'ivLive'", ImageView.class);
    view2131232062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationFragment target = this.target;
    // Nulling target before clearing the fields makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLive = null;

    view2131232062.setOnClickListener(null);
    view2131232062 = null;
  }
}
