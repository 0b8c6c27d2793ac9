/*
 * Wires GroupLabelActivity to its layout: fills the title line, people count, pinned-header list
 * and letter bar fields, and routes debounced clicks on rl_search to onViewClicked. unbind nulls
 * those fields, removes the click listener and refuses to run twice.
 */
package com.jaltara.yumingshi.ui.activity.chat.grouplabel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.sort.BladeView;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

public class GroupLabelActivity_ViewBinding implements Unbinder {
  private GroupLabelActivity target;

  private View view2131232559;

  @UiThread
  public GroupLabelActivity_ViewBinding(GroupLabelActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupLabelActivity_ViewBinding(final GroupLabelActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View because the field only needs visibility changes, so no type check is
    // made.
    target.toptitleLine = Utils.findRequiredView(source, R.id.toptitle_line, "field 'toptitleLine'");
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PinnedHeaderListView.class);
    target.mLetterListView = Utils.findRequiredViewAsType(source, R.id.mLetterListView, "field 'mLetterListView'", BladeView.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    view2131232559 = view;
    // The debouncing listener drops rapid repeat taps, so the search screen is not opened twice by
    // one double tap.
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
    GroupLabelActivity target = this.target;
    // Throws on a second unbind because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptitleLine = null;
    target.tvPeopleNum = null;
    target.mListView = null;
    target.mLetterListView = null;

    // Detaching the listener drops its reference to the activity held through target.
    view2131232559.setOnClickListener(null);
    view2131232559 = null;
  }
}
