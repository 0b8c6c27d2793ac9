/*
 * Binds the views of BuyCourseActivity's layout into its seven text fields and hooks the buy
 * button to the activity's onViewClicked. unbind releases both. The constructor must run after the
 * activity's content view is set, because every lookup is required and fails when its view is
 * absent. unbind may run only once.
 */
package com.jaltara.yumingshi.ui.activity.study.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class BuyCourseActivity_ViewBinding implements Unbinder {
    private BuyCourseActivity target;

    /**
     * Kept so unbind can detach the click listener from the button, because the activity itself
     * holds no field for it.
     */
    private View viewBtnBuy;

    @UiThread
    public BuyCourseActivity_ViewBinding(BuyCourseActivity target) {
        // Searches the whole window, so any view in the activity's hierarchy can be found by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyCourseActivity_ViewBinding(final BuyCourseActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTitleSon = Utils.findRequiredViewAsType(source, R.id.tv_title_son, "field 'tvTitleSon'", TextView.class);
        target.tvGive = Utils.findRequiredViewAsType(source, R.id.tv_give, "field 'tvGive'", TextView.class);
        target.tvMoneyGive = Utils.findRequiredViewAsType(source, R.id.tv_money_give, "field 'tvMoneyGive'", TextView.class);
        target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
        target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onViewClicked'");
        viewBtnBuy = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyCourseActivity target = this.target;
        // Clearing target first makes a second call fail here instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.tvTitleSon = null;
        target.tvGive = null;
        target.tvMoneyGive = null;
        target.tvMoney1 = null;
        target.tvMoney2 = null;

        viewBtnBuy.setOnClickListener(null);
        viewBtnBuy = null;
    }
}
