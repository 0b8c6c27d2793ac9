/*
 * Links GetEnvelopeActivity's annotated fields to views found under a root view. It also sends
 * clicks on the back and more buttons to onViewClicked through debouncing listeners. unbind undoes
 * both: it nulls each bound field and detaches the two click listeners. A second call to unbind
 * throws, because target has already been cleared.
 */
package com.jaltara.yumingshi.ui.activity.chat.envelope;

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

public class GetEnvelopeActivity_ViewBinding implements Unbinder {
  private GetEnvelopeActivity target;

  /**
   * These two fields keep the clickable views so that unbind can remove their listeners later.
   */
  private View view2131230908;

  private View view2131230914;

  /**
   * Uses the window's decor view as the root, so each view is looked up anywhere in the activity's
   * content.
   */
  @UiThread
  public GetEnvelopeActivity_ViewBinding(GetEnvelopeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetEnvelopeActivity_ViewBinding(final GetEnvelopeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view has the wrong class. The
    // quoted text names the field in that error message.
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    target.tvAccountType2 = Utils.findRequiredViewAsType(source, R.id.tv_account_type2, "field 'tvAccountType2'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.activity_get_envelope_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.activity_get_envelope_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_get_envelope_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.activity_get_envelope_money, "field 'tvMoney'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.activity_get_envelope_hint, "field 'tvHint'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_get_envelope_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTimeout = Utils.findRequiredViewAsType(source, R.id.activity_get_envelope_timeout, "field 'tvTimeout'", TextView.class);
    target.mLlMoney = Utils.findRequiredViewAsType(source, R.id.activity_get_envelope_ll_money, "field 'mLlMoney'", LinearLayout.class);
    // vLine is declared as a plain View, so no type check is needed.
    target.vLine = Utils.findRequiredView(source, R.id.activity_get_envelope_line, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.activity_get_envelope_back, "method 'onViewClicked'");
    view2131230908 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back or more calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_get_envelope_more, "method 'onViewClicked'");
    view2131230914 = view;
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
    GetEnvelopeActivity target = this.target;
    // Guards against a second unbind; target is cleared right after this check, so any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountType = null;
    target.tvAccountType2 = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvHint = null;
    target.mRecyclerView = null;
    target.tvTimeout = null;
    target.mLlMoney = null;
    target.vLine = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // released.
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
  }
}
