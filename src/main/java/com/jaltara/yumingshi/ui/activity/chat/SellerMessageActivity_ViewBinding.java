/*
 * Binds SellerMessageActivity's message RecyclerView from a root view and clears it in unbind. The
 * constructor throws if the id is missing or not a RecyclerView. unbind refuses a second call
 * because it nulls the target first.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class SellerMessageActivity_ViewBinding implements Unbinder {
  private SellerMessageActivity target;

  @UiThread
  public SellerMessageActivity_ViewBinding(SellerMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerMessageActivity_ViewBinding(SellerMessageActivity target, View source) {
    this.target = target;

    target.rvSellerMessage = Utils.findRequiredViewAsType(source, R.id.rv_seller_message, "field 'rvSellerMessage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerMessageActivity target = this.target;
    // A null target means unbind already ran, so the call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSellerMessage = null;
  }
}
