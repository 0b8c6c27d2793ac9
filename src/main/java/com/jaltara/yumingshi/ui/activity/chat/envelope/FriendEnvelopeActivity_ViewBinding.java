/*
 * Butter Knife binding for FriendEnvelopeActivity. The constructor assigns the five view fields
 * and connects the recharge and send views to onViewClicked through DebouncingOnClickListener,
 * which filters rapid repeat clicks. unbind clears the fields and removes both listeners. Every
 * lookup is required, so a layout without one of these ids fails at bind time.
 */
package com.jaltara.yumingshi.ui.activity.chat.envelope;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/**
 * Unbinder contract added by Butter Knife to activities.
 */
 public class FriendEnvelopeActivity_ViewBinding implements Unbinder {
  private FriendEnvelopeActivity target;

  /**
   * The clicked views are kept so that unbind can detach their listeners later.
   */
  private View view2131231762;

  private View view2131231760;

  @UiThread
  public FriendEnvelopeActivity_ViewBinding(FriendEnvelopeActivity target) {
    // Uses the activity's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendEnvelopeActivity_ViewBinding(final FriendEnvelopeActivity target, View source) {
    this.target = target;

    View view;
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.activity_friend_envelope_money, "field 'etMoney'", EditText.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.activity_friend_envelope_explain, "field 'etExplain'", EditText.class);
    target.tvRemitMoney = Utils.findRequiredViewAsType(source, R.id.include_envelope_remit, "field 'tvRemitMoney'", TextView.class);
    target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.include_envelope_money_total, "field 'tvMoneyTotal'", TextView.class);
    // A missing id throws, with the bound method's name in the message.
    view = Utils.findRequiredView(source, R.id.include_envelope_recharge, "method 'onViewClicked'");
    view2131231762 = view;
    // Both listeners forward to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_envelope_money_btn, "method 'onViewClicked'");
    view2131231760 = view;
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
    FriendEnvelopeActivity target = this.target;
    // A null target means unbind already ran, and this makes a repeated call fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountType = null;
    target.etMoney = null;
    target.etExplain = null;
    target.tvRemitMoney = null;
    target.tvMoneyTotal = null;

    // Removing the listeners drops their captured reference to the activity along with the views.
    view2131231762.setOnClickListener(null);
    view2131231762 = null;
    view2131231760.setOnClickListener(null);
    view2131231760 = null;
  }
}
