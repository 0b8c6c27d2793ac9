/*
 * Connects ChooseContactsActivity's annotated fields to views in its layout and routes clicks on
 * the title action, the complete button and the search entry to onViewClicked. Each lookup is
 * required and fails if its id is absent, so construction must follow setting the layout. unbind
 * reverses the binding and may run only once.
 */
package com.jaltara.yumingshi.ui.activity.chat.groupsend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.sort.BladeView;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

public class ChooseContactsActivity_ViewBinding implements Unbinder {
  private ChooseContactsActivity target;

  /**
   * Keeps the toptitle_more view so unbind can detach its listener; the next two fields do the
   * same for btn_complete and tv_search.
   */
  private View view2131232835;

  private View view2131231233;

  private View view2131233278;

  @UiThread
  public ChooseContactsActivity_ViewBinding(ChooseContactsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseContactsActivity_ViewBinding(final ChooseContactsActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PinnedHeaderListView.class);
    target.mLetterListView = Utils.findRequiredViewAsType(source, R.id.mLetterListView, "field 'mLetterListView'", BladeView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    // toptitle_more is both a bound field and a click source, so the found view is cast for the
    // field and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.toptitle_more, "field 'toptitleMore' and method 'onViewClicked'");
    target.toptitleMore = Utils.castView(view, R.id.toptitle_more, "field 'toptitleMore'", TextView.class);
    view2131232835 = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    view2131231233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toptitleLine = Utils.findRequiredView(source, R.id.toptitle_line, "field 'toptitleLine'");
    // tv_search has only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131233278 = view;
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
    ChooseContactsActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLetterListView = null;
    target.tvNodata = null;
    target.toptitleMore = null;
    target.btnComplete = null;
    target.toptitleLine = null;

    // Listeners are detached so the views no longer reach the activity after unbinding.
    view2131232835.setOnClickListener(null);
    view2131232835 = null;
    view2131231233.setOnClickListener(null);
    view2131231233 = null;
    view2131233278.setOnClickListener(null);
    view2131233278 = null;
  }
}
