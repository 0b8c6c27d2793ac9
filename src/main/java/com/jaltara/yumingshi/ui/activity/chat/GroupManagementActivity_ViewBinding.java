/*
 * Connects GroupManagementActivity to its layout by looking up the list and letter sidebar views
 * into its fields. unbind clears those fields again and throws if it is called a second time.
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

public class GroupManagementActivity_ViewBinding implements Unbinder {
  private GroupManagementActivity target;

  @UiThread
  public GroupManagementActivity_ViewBinding(GroupManagementActivity target) {
    // With only the activity given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupManagementActivity_ViewBinding(GroupManagementActivity target, View source) {
    this.target = target;

    // Both views are required; a missing or mistyped view makes binding fail, naming the field in
    // the message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PinnedHeaderListView.class);
    target.mLetterListView = Utils.findRequiredViewAsType(source, R.id.mLetterListView, "field 'mLetterListView'", BladeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLetterListView = null;
  }
}
