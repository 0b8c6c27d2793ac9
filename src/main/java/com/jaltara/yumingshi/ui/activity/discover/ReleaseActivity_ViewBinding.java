/*
 * Connects ReleaseActivity's annotated fields to the views found by id under a given root, and
 * routes clicks on the publish and recharge buttons to onViewClicked through debouncing listeners.
 * The two click views are held so that unbind can detach their listeners; unbind then nulls every
 * bound field and may run only once.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.autolayout.AutoLinearLayout;

public class ReleaseActivity_ViewBinding implements Unbinder {
    private ReleaseActivity target;

    private View btnView;
    private View goRechargeView;
    @UiThread
    public ReleaseActivity_ViewBinding(ReleaseActivity target) {
        // Uses the window's decor view as the root, so every view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
        this.target = target;

        // Each lookup is required: an id missing from the layout or a view of another type makes
        // binding fail here instead of leaving a null field.
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.activity_release_photo, "field 'rvPhoto'", RecyclerView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.activity_release_content, "field 'etContent'", EditText.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.activity_release_goods, "field 'rvGoods'", RecyclerView.class);
        target.etBountyMoney = Utils.findRequiredViewAsType(source, R.id.activity_release_bounty_money, "field 'etBountyMoney'", EditText.class);
        target.etBountyNumber = Utils.findRequiredViewAsType(source, R.id.activity_release_bounty_number, "field 'etBountyNumber'", EditText.class);
        target.tvRemitMoney = Utils.findRequiredViewAsType(source, R.id.activity_release_remit_money, "field 'tvRemitMoney'", TextView.class);
        target.llGoods = Utils.findRequiredViewAsType(source, R.id.activity_release_ll_goods, "field 'llGoods'", AutoLinearLayout.class);
        target.tvBounty = Utils.findRequiredViewAsType(source, R.id.activity_release_tv_bounty, "field 'tvBounty'", TextView.class);
        target.llBounty = Utils.findRequiredViewAsType(source, R.id.activity_release_ll_bounty, "field 'llBounty'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.activity_release_btn, "method 'onViewClicked'");
        btnView = view;
        // DebouncingOnClickListener suppresses repeat clicks in quick succession, so a fast double
        // tap on publish reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_release_go_recharge, "method 'onViewClicked'");
        goRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseActivity target = this.target;
        // Clearing target first makes any second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPhoto = null;
        target.etContent = null;
        target.rvGoods = null;
        target.etBountyMoney = null;
        target.etBountyNumber = null;
        target.tvRemitMoney = null;
        target.llGoods = null;
        target.tvBounty = null;
        target.llBounty = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listener classes.
        btnView.setOnClickListener(null);
        btnView = null;
        goRechargeView.setOnClickListener(null);
        goRechargeView = null;
    }
}
