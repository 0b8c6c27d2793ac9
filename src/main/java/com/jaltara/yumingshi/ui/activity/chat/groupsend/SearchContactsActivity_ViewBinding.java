/*
 * Binds SearchContactsActivity's list and no-data views and sends clicks on the back and confirm
 * controls to onViewClicked. Every lookup is required, so the layout must contain each id before
 * construction. unbind clears the fields and both listeners, and throws if called twice.
 */
package com.jaltara.yumingshi.ui.activity.chat.groupsend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

public class SearchContactsActivity_ViewBinding implements Unbinder {
  private SearchContactsActivity target;

  /**
   * Holds the toptitle_back view, and the next field the btn_confirm view, so unbind can remove
   * their listeners.
   */
  private View view2131232833;

  private View view2131231234;

  @UiThread
  public SearchContactsActivity_ViewBinding(SearchContactsActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchContactsActivity_ViewBinding(final SearchContactsActivity target, View source) {
    this.target = target;

    View view;
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PinnedHeaderListView.class);
    // Back and confirm have no field, only a debouncing click handler that forwards to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.toptitle_back, "method 'onViewClicked'");
    view2131232833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view2131231234 = view;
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
    SearchContactsActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNodata = null;
    target.mListView = null;

    view2131232833.setOnClickListener(null);
    view2131232833 = null;
    view2131231234.setOnClickListener(null);
    view2131231234 = null;
  }
}
