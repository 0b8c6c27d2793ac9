/*
 * Binds VideoFragment's views by id and adds click handling: the envelope area and the add button
 * both call the fragment's onViewClicked with the clicked view. The two clickable views are kept
 * so that unbind can remove their listeners after it clears the fragment's fields.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.widget.comment.KeyboardLayout;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  private View viewEnvelope;

  private View viewVideoAdd;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    // Reused for both clickable lookups; each result is copied to its own field before the next
    // lookup overwrites it.
    View view;
    target.keyboardLayoutRoot = Utils.findRequiredViewAsType(source, R.id.keyboardLayout_root, "field 'keyboardLayoutRoot'", KeyboardLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_envelope, "field 'llEnvelope' and method 'onViewClicked'");
    target.llEnvelope = Utils.castView(view, R.id.ll_envelope, "field 'llEnvelope'", LinearLayout.class);
    viewEnvelope = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so one tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivEnvelopePic = Utils.findRequiredViewAsType(source, R.id.iv_envelope_pic, "field 'ivEnvelopePic'", ImageView.class);
    target.tvEnvelopeTime = Utils.findRequiredViewAsType(source, R.id.tv_envelope_time, "field 'tvEnvelopeTime'", TextView.class);
    // The add button gets a click handler but no field on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_video_add, "method 'onViewClicked'");
    viewVideoAdd = view;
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
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyboardLayoutRoot = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.llEnvelope = null;
    target.ivEnvelopePic = null;
    target.tvEnvelopeTime = null;

    // Listeners are removed so that the views stop holding handlers that reference the fragment.
    viewEnvelope.setOnClickListener(null);
    viewEnvelope = null;
    viewVideoAdd.setOnClickListener(null);
    viewVideoAdd = null;
  }
}
