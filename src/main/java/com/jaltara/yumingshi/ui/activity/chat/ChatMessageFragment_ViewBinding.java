/*
 * Binds ChatMessageFragment's two view fields by id from the inflated layout, and sets them back
 * to null on unbind.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class ChatMessageFragment_ViewBinding implements Unbinder {
  private ChatMessageFragment target;

  @UiThread
  public ChatMessageFragment_ViewBinding(ChatMessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another type.
    target.rvChatMessage = Utils.findRequiredViewAsType(source, R.id.rv_chat_Message, "field 'rvChatMessage'", RecyclerView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageFragment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChatMessage = null;
    target.llNodata = null;
  }
}
