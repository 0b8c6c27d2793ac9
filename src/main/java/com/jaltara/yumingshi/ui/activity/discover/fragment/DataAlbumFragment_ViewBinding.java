/*
 * Finds the fragment's RecyclerView and SwipeRefreshLayout in the inflated layout, assigns them to
 * its fields and clears them again on unbind. findRequiredViewAsType fails if either id is missing
 * or has the wrong type.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class DataAlbumFragment_ViewBinding implements Unbinder {
  private DataAlbumFragment target;

  @UiThread
  public DataAlbumFragment_ViewBinding(DataAlbumFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_data_album_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_data_album_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataAlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // running again.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
