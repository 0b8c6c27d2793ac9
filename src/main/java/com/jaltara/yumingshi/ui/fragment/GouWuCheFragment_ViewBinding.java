/*
 * Connects the shopping-cart fragment's view fields to views looked up by id in an inflated
 * layout. It also routes clicks on the checkout button, the check-all box and the clean control to
 * the fragment's single onClick method. The constructor fills the fields and attaches the
 * listeners, and unbind reverses both. unbind may run only once per binding, and afterwards the
 * fragment's view fields are null. The three stored View fields exist only so unbind can detach
 * the listeners the constructor attached.
 */
package com.jaltara.yumingshi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.widget.NoSlipExpandableListview;
import com.jaltara.yumingshi.widget.NoSlipListview;

public class GouWuCheFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks this binding as already released.
     */
    private GouWuCheFragment target;

    private View view7f080155;
    private View view7f08009c;
    private View view7f08023d;

    @UiThread
    public GouWuCheFragment_ViewBinding(final GouWuCheFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, so every id bound here must exist in
        // the inflated layout; the string names the field in that error message.
        target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
        view = Utils.findRequiredView(source, R.id.btn_fg2_jiesuan, "field 'btn_fg2_jiesuan' and method 'onClick'");
        target.btn_fg2_jiesuan = Utils.castView(view, R.id.btn_fg2_jiesuan, "field 'btn_fg2_jiesuan'", Button.class);
        view7f080155 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so rapid taps on checkout reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl_gouwuche_foot = Utils.findRequiredViewAsType(source, R.id.rl_gouwuche_foot, "field 'rl_gouwuche_foot'", LinearLayout.class);
        target.rl_gouwuche_kong = Utils.findRequiredViewAsType(source, R.id.rl_gouwuche_kong, "field 'rl_gouwuche_kong'", LinearLayout.class);
        target.tv_fg2_privce = Utils.findRequiredViewAsType(source, R.id.tv_fg2_privce, "field 'tv_fg2_privce'", TextView.class);
        target.exListView = Utils.findRequiredViewAsType(source, R.id.exListView, "field 'exListView'", NoSlipExpandableListview.class);
        view = Utils.findRequiredView(source, R.id.cb_fg2_check_all, "field 'cb_fg2_check_all' and method 'onClick'");
        target.cb_fg2_check_all = Utils.castView(view, R.id.cb_fg2_check_all, "field 'cb_fg2_check_all'", CheckBox.class);
        view7f08009c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLoseNum = Utils.findRequiredViewAsType(source, R.id.fragment_shop_cart_lose_num, "field 'mLoseNum'", TextView.class);
        target.mLoseList = Utils.findRequiredViewAsType(source, R.id.fragment_shop_cart_lose_list, "field 'mLoseList'", NoSlipListview.class);
        target.mLose = Utils.findRequiredViewAsType(source, R.id.fragment_shop_cart_lose, "field 'mLose'", LinearLayout.class);
        // The clean control is bound for its click only; the fragment keeps no field for it, so
        // only view7f08023d holds it for unbind.
        view = Utils.findRequiredView(source, R.id.fragment_shop_cart_clean, "method 'onClick'");
        view7f08023d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GouWuCheFragment target = this.target;
        // A second unbind call fails here instead of nulling fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatusBar = null;
        target.btn_fg2_jiesuan = null;
        target.rl_gouwuche_foot = null;
        target.rl_gouwuche_kong = null;
        target.tv_fg2_privce = null;
        target.exListView = null;
        target.cb_fg2_check_all = null;
        target.mLoseNum = null;
        target.mLoseList = null;
        target.mLose = null;

        // Each anonymous listener captures target, so removing the listeners breaks the views'
        // references to the fragment.
        view7f080155.setOnClickListener(null);
        view7f080155 = null;
        view7f08009c.setOnClickListener(null);
        view7f08009c = null;
        view7f08023d.setOnClickListener(null);
        view7f08023d = null;
    }
}
