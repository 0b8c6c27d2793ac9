/*
 * Connects AgentDataActivity's annotated fields and its onViewClicked handler to the views of a
 * layout. The constructor looks up each id in the source view and casts it to the field's type.
 * For the six clickable ids it also attaches a DebouncingOnClickListener that forwards to
 * onViewClicked and keeps the view in a field so unbind can detach it. unbind must run once, after
 * binding: it clears the target's fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package com.jaltara.yumingshi.ui.activity.my.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class AgentDataActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what marks the bindings as cleared.
     */
    private AgentDataActivity target;

    /**
     * Each of these holds one clickable view so unbind can remove its listener; the confirm and
     * exit views have no field in the activity and are reachable only through these.
     */
    private View view2131230767;
    private View view2131230775;
    private View view2131230766;
    private View view2131230781;
    private View view2131230774;
    private View view2131230776;

    @UiThread
    public AgentDataActivity_ViewBinding(AgentDataActivity target) {
        // Uses the activity window's decor view as the root, so ids are looked up across all
        // content the activity has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgentDataActivity_ViewBinding(final AgentDataActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that message.
        view = Utils.findRequiredView(source, R.id.activity_agent_data_begin_time, "field 'tvBeginTime' and method 'onViewClicked'");
        target.tvBeginTime = Utils.castView(view, R.id.activity_agent_data_begin_time, "field 'tvBeginTime'", TextView.class);
        view2131230767 = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_agent_data_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.activity_agent_data_end_time, "field 'tvEndTime'", TextView.class);
        view2131230775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_agent_data_area, "field 'tvArea' and method 'onViewClicked'");
        target.tvArea = Utils.castView(view, R.id.activity_agent_data_area, "field 'tvArea'", TextView.class);
        view2131230766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and cast in one step and get no listener.
        target.tvMember = Utils.findRequiredViewAsType(source, R.id.activity_agent_data_member, "field 'tvMember'", TextView.class);
        target.tvCashBonus = Utils.findRequiredViewAsType(source, R.id.activity_agent_data_cash_bonus, "field 'tvCashBonus'", TextView.class);
        target.tvCashCoupon = Utils.findRequiredViewAsType(source, R.id.activity_agent_data_cash_coupon, "field 'tvCashCoupon'", TextView.class);
        target.tvMemberSilver = Utils.findRequiredViewAsType(source, R.id.activity_agent_data_member_silver, "field 'tvMemberSilver'", TextView.class);
        target.tvMemberGold = Utils.findRequiredViewAsType(source, R.id.activity_agent_data_member_gold, "field 'tvMemberGold'", TextView.class);
        target.tvCashBonusUsed = Utils.findRequiredViewAsType(source, R.id.activity_agent_data_cash_bonus_used, "field 'tvCashBonusUsed'", TextView.class);
        target.tvCashBonusUnused = Utils.findRequiredViewAsType(source, R.id.activity_agent_data_cash_bonus_unused, "field 'tvCashBonusUnused'", TextView.class);
        target.tvCashCouponUsed = Utils.findRequiredViewAsType(source, R.id.activity_agent_data_cash_coupon_used, "field 'tvCashCouponUsed'", TextView.class);
        target.tvCashCouponUnused = Utils.findRequiredViewAsType(source, R.id.activity_agent_data_cash_coupon_unused, "field 'tvCashCouponUnused'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_agent_data_province, "field 'tvProvince' and method 'onViewClicked'");
        target.tvProvince = Utils.castView(view, R.id.activity_agent_data_province, "field 'tvProvince'", TextView.class);
        view2131230781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lLProvince = Utils.findRequiredViewAsType(source, R.id.activity_agent_data_ll_province, "field 'lLProvince'", LinearLayout.class);
        // Confirm and exit are looked up only to attach a listener; no activity field receives
        // them.
        view = Utils.findRequiredView(source, R.id.activity_agent_data_confirms, "method 'onViewClicked'");
        view2131230774 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_agent_data_exit, "method 'onViewClicked'");
        view2131230776 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AgentDataActivity target = this.target;
        // Stops a second unbind from running on an already cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the guard above.
        this.target = null;

        target.tvBeginTime = null;
        target.tvEndTime = null;
        target.tvArea = null;
        target.tvMember = null;
        target.tvCashBonus = null;
        target.tvCashCoupon = null;
        target.tvMemberSilver = null;
        target.tvMemberGold = null;
        target.tvCashBonusUsed = null;
        target.tvCashBonusUnused = null;
        target.tvCashCouponUsed = null;
        target.tvCashCouponUnused = null;
        target.tvProvince = null;
        target.lLProvince = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the activity.
        view2131230767.setOnClickListener(null);
        view2131230767 = null;
        view2131230775.setOnClickListener(null);
        view2131230775 = null;
        view2131230766.setOnClickListener(null);
        view2131230766 = null;
        view2131230781.setOnClickListener(null);
        view2131230781 = null;
        view2131230774.setOnClickListener(null);
        view2131230774 = null;
        view2131230776.setOnClickListener(null);
        view2131230776 = null;
    }
}
