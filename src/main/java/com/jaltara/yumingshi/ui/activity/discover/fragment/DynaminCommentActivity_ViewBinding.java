/*
 * Finds the list, its refresh wrapper, the comment bar and the input field of
 * DynaminCommentActivity and stores them in its fields. It also routes taps on the send button to
 * onViewClicked. unbind clears those fields and the button's listener, and it throws if called a
 * second time.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class DynaminCommentActivity_ViewBinding implements Unbinder {
  private DynaminCommentActivity target;

  private View tvLiveSendView;

  @UiThread
  public DynaminCommentActivity_ViewBinding(DynaminCommentActivity target) {
    // Uses the window's decor view as the root. The activity's content must be set before this
    // runs, or the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynaminCommentActivity_ViewBinding(final DynaminCommentActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.clComment = Utils.findRequiredViewAsType(source, R.id.cl_comment, "field 'clComment'", ConstraintLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_live_send, "method 'onViewClicked'");
    tvLiveSendView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled. Quick repeated taps therefore do not each call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynaminCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.clComment = null;
    target.etComment = null;

    // The listener is removed so that the send button no longer points back to the activity after
    // unbinding.
    tvLiveSendView.setOnClickListener(null);
    tvLiveSendView = null;
  }
}
