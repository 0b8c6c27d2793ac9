/*
 * Connects ShopListActivity's recyclerView field to its view and clears it again on unbind.
 * Binding needs the activity's content already set, and unbind may run only one time.
 */
package com.jaltara.yumingshi.ui.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/**
 * Binds ShopListActivity's views to their ids in R.layout.activity_shop_list; unbind undoes every
 * step.
 */
public class ShopListActivity_ViewBinding implements Unbinder {
  private ShopListActivity target;

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target) {
    // The window's decor view is the search root, so the whole content is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when R.id.recyclerView is missing or is not a RecyclerView,
    // naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
