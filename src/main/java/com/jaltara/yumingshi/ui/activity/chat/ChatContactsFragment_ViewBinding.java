/*
 * Binds the fragment's list and letter sidebar from its inflated layout, and clears them again on
 * unbind, refusing a second unbind.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.sort.BladeView;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

public class ChatContactsFragment_ViewBinding implements Unbinder {
  private ChatContactsFragment target;

  @UiThread
  public ChatContactsFragment_ViewBinding(ChatContactsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, and the error names the
    // field.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PinnedHeaderListView.class);
    target.mLetterListView = Utils.findRequiredViewAsType(source, R.id.mLetterListView, "field 'mLetterListView'", BladeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatContactsFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLetterListView = null;
  }
}
