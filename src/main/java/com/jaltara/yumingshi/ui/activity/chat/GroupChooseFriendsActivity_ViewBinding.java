/*
 * Connects GroupChooseFriendsActivity's four view fields to views found by id in a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity's window decor view
 * as that root. Each lookup is required, so a missing id or a wrong view type fails at bind time
 * instead of leaving a null field.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.sort.BladeView;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

public class GroupChooseFriendsActivity_ViewBinding implements Unbinder {
  private GroupChooseFriendsActivity target;

  @UiThread
  public GroupChooseFriendsActivity_ViewBinding(GroupChooseFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChooseFriendsActivity_ViewBinding(GroupChooseFriendsActivity target, View source) {
    this.target = target;

    target.more = Utils.findRequiredViewAsType(source, R.id.toptitle_more, "field 'more'", TextView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PinnedHeaderListView.class);
    target.mLetterListView = Utils.findRequiredViewAsType(source, R.id.mLetterListView, "field 'mLetterListView'", BladeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChooseFriendsActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.more = null;
    target.tvNodata = null;
    target.mListView = null;
    target.mLetterListView = null;
  }
}
