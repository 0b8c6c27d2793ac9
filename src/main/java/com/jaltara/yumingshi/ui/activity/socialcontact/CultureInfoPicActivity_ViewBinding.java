/*
 * Looks up CultureInfoPicActivity's keyboard-aware root layout, recycler view and swipe-refresh
 * layout by id and stores them in its fields. Each lookup is required and checked by type, so the
 * activity's layout must already be in place. unbind sets all three fields back to null. It throws
 * if bindings were already cleared.
 */
package com.jaltara.yumingshi.ui.activity.socialcontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.widget.comment.KeyboardLayout;

public class CultureInfoPicActivity_ViewBinding implements Unbinder {
  private CultureInfoPicActivity target;

  @UiThread
  public CultureInfoPicActivity_ViewBinding(CultureInfoPicActivity target) {
    // The decor view is used as the root of the search, so views anywhere in the window's
    // hierarchy are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CultureInfoPicActivity_ViewBinding(CultureInfoPicActivity target, View source) {
    this.target = target;

    target.keyboardLayoutRoot = Utils.findRequiredViewAsType(source, R.id.keyboardLayout_root, "field 'keyboardLayoutRoot'", KeyboardLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CultureInfoPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.keyboardLayoutRoot = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
