/*
 * Connects BillDetailsActivity's three view fields to views found by id under a source view.
 * unbind clears those fields again, and it may run only once.
 */
package com.jaltara.yumingshi.ui.activity.my.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class BillDetailsActivity_ViewBinding implements Unbinder {
    private BillDetailsActivity target;

    @UiThread
    public BillDetailsActivity_ViewBinding(BillDetailsActivity target) {
        // Uses the window's decor view as the source, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillDetailsActivity_ViewBinding(BillDetailsActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.activity_bill_details_title, "field 'mTitle'", TextView.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.activity_bill_details_money, "field 'mMoney'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_bill_details_list_view, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillDetailsActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mMoney = null;
        target.mListView = null;
    }
}
