/*
 * Connects GroupEnvelopeActivity to its layout: the constructor looks up each annotated view under
 * the given root, by default the window's decor view, assigns it to the activity field and routes
 * clicks on the four click ids to onViewClicked through debounced listeners. References to the
 * four clickable views are kept so unbind can remove their listeners. unbind clears every field
 * and listener and can run only once; a second call throws.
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

public class GroupEnvelopeActivity_ViewBinding implements Unbinder {
    private GroupEnvelopeActivity target;

    /**
     * Held only so unbind can detach listeners; each is one of the four clickable views found in
     * the constructor.
     */
    private View view2131230924;
    private View view2131230919;
    private View view2131231762;
    private View view2131231760;

    @UiThread
    public GroupEnvelopeActivity_ViewBinding(GroupEnvelopeActivity target) {
        // Without an explicit root, views are searched for in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupEnvelopeActivity_ViewBinding(final GroupEnvelopeActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name when the id is missing or the view has
        // another type, so a layout change shows up at bind time.
        target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
        target.etEnvelopeNum = Utils.findRequiredViewAsType(source, R.id.activity_group_envelope_num, "field 'etEnvelopeNum'", EditText.class);
        target.tvMoneyText = Utils.findRequiredViewAsType(source, R.id.activity_group_envelope_money_text, "field 'tvMoneyText'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.activity_group_envelope_money, "field 'etMoney'", EditText.class);
        target.etExplain = Utils.findRequiredViewAsType(source, R.id.activity_group_envelope_explain, "field 'etExplain'", EditText.class);
        target.tvRemitMoney = Utils.findRequiredViewAsType(source, R.id.include_envelope_remit, "field 'tvRemitMoney'", TextView.class);
        target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.include_envelope_money_total, "field 'tvMoneyTotal'", TextView.class);

        View view;
        // The two tabs are both stored in fields and given click handlers, so one lookup serves
        // both and castView checks the type.
        view = Utils.findRequiredView(source, R.id.activity_group_envelope_random_envelope, "field 'tvRandomEnvelope' and method 'onViewClicked'");
        target.tvRandomEnvelope = Utils.castView(view, R.id.activity_group_envelope_random_envelope, "field 'tvRandomEnvelope'", TextView.class);
        view2131230924 = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap on send reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View clicked){
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_group_envelope_divide_envelope, "field 'tvDivideEnvelope' and method 'onViewClicked'");
        target.tvDivideEnvelope = Utils.castView(view, R.id.activity_group_envelope_divide_envelope, "field 'tvDivideEnvelope'", TextView.class);
        view2131230919 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View clicked){
                target.onViewClicked(clicked);
            }
        });
        // Recharge and send have no field; only the click handler is bound.
        view = Utils.findRequiredView(source, R.id.include_envelope_recharge, "method 'onViewClicked'");
        view2131231762 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View clicked){
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.include_envelope_money_btn, "method 'onViewClicked'");
        view2131231760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View clicked){
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupEnvelopeActivity target = this.target;
        // Guards against a second unbind; target is cleared right after so the check holds next
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released with the activity; any later use of them
        // throws NullPointerException.
        target.tvAccountType = null;
        target.etEnvelopeNum = null;
        target.tvMoneyText = null;
        target.etMoney = null;
        target.etExplain = null;
        target.tvRemitMoney = null;
        target.tvMoneyTotal = null;
        target.tvRandomEnvelope = null;
        target.tvDivideEnvelope = null;
        // Listeners are removed before the references are dropped, so the views no longer point
        // back at the activity.
        view2131230924.setOnClickListener(null);
        view2131230924 = null;
        view2131230919.setOnClickListener(null);
        view2131230919 = null;
        view2131231762.setOnClickListener(null);
        view2131231762 = null;
        view2131231760.setOnClickListener(null);
        view2131231760 = null;

    }
}
