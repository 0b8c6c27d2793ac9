/*
 * Connects ChatMenuFragment's views to its field and click handler. The constructor looks up the
 * grid and the three search labels in the inflated view and wires each label to onViewClicked
 * through a debouncing listener. unbind reverses every step, and the three view fields are kept
 * only so that unbind can detach the listeners attached here.
 */
package com.jaltara.yumingshi.ui.activity.chat.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class ChatMenuFragment_ViewBinding implements Unbinder {
  private ChatMenuFragment target;

  private View view2131233027;

  private View view2131233035;

  private View view2131232918;

  @UiThread
  public ChatMenuFragment_ViewBinding(final ChatMenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing from the layout, so every id looked up here
    // must exist in fragment_chat_menu.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_friend, "method 'onViewClicked'");
    view2131233027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group, "method 'onViewClicked'");
    view2131233035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onViewClicked'");
    view2131232918 = view;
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
    ChatMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check before it touches any
    // views.
    this.target = null;

    target.recyclerView = null;

    view2131233027.setOnClickListener(null);
    view2131233027 = null;
    view2131233035.setOnClickListener(null);
    view2131233035 = null;
    view2131232918.setOnClickListener(null);
    view2131232918 = null;
  }
}
