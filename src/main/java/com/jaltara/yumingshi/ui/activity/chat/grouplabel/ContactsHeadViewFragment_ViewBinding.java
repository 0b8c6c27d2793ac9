/*
 * Wires ContactsHeadViewFragment to its layout: fills tvLabel and rvLabel and routes debounced
 * clicks on ll_headview to onViewClicked. The fragment calls unbind from onDestroyView, which
 * clears those fields and detaches the listener.
 */
package com.jaltara.yumingshi.ui.activity.chat.grouplabel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class ContactsHeadViewFragment_ViewBinding implements Unbinder {
  private ContactsHeadViewFragment target;

  /**
   * Keeps the clicked view so unbind can remove its listener later.
   */
  private View view2131232218;

  @UiThread
  public ContactsHeadViewFragment_ViewBinding(final ContactsHeadViewFragment target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the layout lacks the id or the view has a different type.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_headview, "method 'onViewClicked'");
    view2131232218 = view;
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
    ContactsHeadViewFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.rvLabel = null;

    view2131232218.setOnClickListener(null);
    view2131232218 = null;
  }
}
