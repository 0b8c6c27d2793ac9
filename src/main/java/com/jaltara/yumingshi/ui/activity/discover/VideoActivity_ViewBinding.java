/*
 * Finds the video screen's views in a root view, stores them in the activity's fields, and sends
 * clicks on five of them to the activity's single onViewClicked handler. The one-argument
 * constructor uses the window's decor view as that root, and the two-argument constructor does the
 * actual lookups and wiring. unbind undoes both steps: it clears the fields, detaches the
 * listeners and drops the view references. It may be called only once per binding.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind uses that null to detect that the bindings are already
   * cleared.
   */
  private VideoActivity target;

  /**
   * Views that get a click listener are kept here so unbind can detach the listeners later;
   * backView is the only reference to the back button, because the activity has no field for it.
   */
  private View headView;
  private View nameView;
  private View focusView;
  private View envelopeView;
  private View backView;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Searching from the decor view covers the whole window, so the content view must already be
    // set; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    View view;
    target.keyboardLayoutRoot = Utils.findRequiredViewAsType(source, R.id.keyboardLayout_root, "field 'keyboardLayoutRoot'", KeyboardLayout.class);
    // Found and cast in two steps because the same view also receives a listener; the description
    // string appears in the exception if the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.activity_video_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.activity_video_head, "field 'ivHead'", ImageView.class);
    headView = view;
    // All five listeners pass the clicked view to onViewClicked, so that method must tell them
    // apart by view id; the debouncing base class drops repeated clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_video_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.activity_video_name, "field 'tvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_video_focus, "field 'tvFocus' and method 'onViewClicked'");
    target.tvFocus = Utils.castView(view, R.id.activity_video_focus, "field 'tvFocus'", TextView.class);
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views are stored in fields only and get no click handling.
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.activity_video_video, "field 'rvVideo'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_video_title, "field 'tvTitle'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.activity_video_goods, "field 'rvGoods'", RecyclerView.class);
    target.ivEnvelope = Utils.findRequiredViewAsType(source, R.id.activity_video_envelope, "field 'ivEnvelope'", ImageView.class);
    target.tvEnvelopeTime = Utils.findRequiredViewAsType(source, R.id.activity_video_envelope_time, "field 'tvEnvelopeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_video_ll_envelope, "field 'llEnvelope' and method 'onViewClicked'");
    target.llEnvelope = Utils.castView(view, R.id.activity_video_ll_envelope, "field 'llEnvelope'", LinearLayout.class);
    envelopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is wired for clicks only and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.activity_video_back, "method 'onViewClicked'");
    backView = view;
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
    VideoActivity target = this.target;
    // A second unbind throws here instead of failing later on already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer refers to the views after unbinding.
    target.keyboardLayoutRoot = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvFocus = null;
    target.rvVideo = null;
    target.tvTitle = null;
    target.rvGoods = null;
    target.ivEnvelope = null;
    target.tvEnvelopeTime = null;
    target.llEnvelope = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    headView.setOnClickListener(null);
    headView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    envelopeView.setOnClickListener(null);
    envelopeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
