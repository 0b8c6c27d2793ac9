/*
 * Butter Knife binding for EnvelopeRecordActivity. The constructor looks up each @BindView id in a
 * view tree, by default the window's decor view, and assigns the view to the matching activity
 * field; unbind clears those fields. findRequiredViewAsType fails when an id is missing or has
 * another view type, so the layout must contain all seven ids. A binding can be cleared once, and
 * a second unbind throws.
 */
package com.jaltara.yumingshi.ui.activity.chat.envelope;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/**
 * Unbinder contract added by Butter Knife to activities.
 */
 public class EnvelopeRecordActivity_ViewBinding implements Unbinder {
  private EnvelopeRecordActivity target;

  @UiThread
  public EnvelopeRecordActivity_ViewBinding(EnvelopeRecordActivity target) {
    // Uses the whole window as the lookup root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnvelopeRecordActivity_ViewBinding(EnvelopeRecordActivity target, View source) {
    this.target = target;

    // Each lookup takes the field name as text so that a failure message can say which field could
    // not be bound.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.activity_envelope_record_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.activity_envelope_record_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.activity_envelope_record_money, "field 'tvMoney'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.activity_envelope_record_num, "field 'tvNum'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.activity_envelope_record_no_data, "field 'tvNoData'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_envelope_record_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_envelope_record_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnvelopeRecordActivity target = this.target;
    // A null target means unbind already ran, and this makes a repeated call fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.ivHead = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvNum = null;
    target.tvNoData = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
