/*
 * Binds the pinned-header list and the letter bar of DomesticFragment from the fragment's inflated
 * view. On unbind it nulls both fields and releases the fragment; unbinding twice throws
 * IllegalStateException because target is then null.
 */
package com.jaltara.yumingshi.ui.activity.citychoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.sort.BladeView;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

public class DomesticFragment_ViewBinding implements Unbinder {
  private DomesticFragment target;

  @UiThread
  public DomesticFragment_ViewBinding(DomesticFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the view or the view is of another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PinnedHeaderListView.class);
    target.mLetterListView = Utils.findRequiredViewAsType(source, R.id.mLetterListView, "field 'mLetterListView'", BladeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DomesticFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLetterListView = null;
  }
}
