/*
 * Wires HomeFragment's tab strip, pager, portrait, add-goods icon, marquee, top bar and search
 * icon fields to views in its layout. Clicks on the add-goods icon, the search icon and the head
 * area go to onViewClicked. unbind nulls those fields, removes the three listeners and throws if
 * called twice. The stored View fields keep just the click sources so their listeners can be
 * detached later.
 */
package com.jaltara.yumingshi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View view7f0804d2;
    private View view7f0800cd;
    private View view7f0801a9;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // supply every one of these ids with the declared class.
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage_home, "field 'viewPage'", NoScrollViewPager.class);
        target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
        // Add-goods and search need both a field and a click listener, so each is found once,
        // cast, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_add_goods, "field 'ivAddGoods' and method 'onViewClicked'");
        target.ivAddGoods = Utils.castView(view, R.id.iv_add_goods, "field 'ivAddGoods'", ImageView.class);
        view7f0804d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tvMarquee'", TextView.class);
        target.rlMarquee = Utils.findRequiredViewAsType(source, R.id.rl_marquee, "field 'rlMarquee'", RelativeLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view7f0800cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The head area is bound for clicks only; HomeFragment keeps no field for it.
        view = Utils.findRequiredView(source, R.id.rl_head, "method 'onViewClicked'");
        view7f0801a9 = view;
        // Debouncing drops a click that arrives while an earlier one is pending, so a double tap
        // on the head does not open the profile screen twice.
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
        HomeFragment target = this.target;
        // target doubles as the released flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.viewPage = null;
        target.ivPortrait = null;
        target.ivAddGoods = null;
        target.tvMarquee = null;
        target.rlMarquee = null;
        target.rlTop = null;
        target.ivSearch = null;

        // Detaching the listeners removes the views' captured references to the fragment.
        view7f0804d2.setOnClickListener(null);
        view7f0804d2 = null;
        view7f0800cd.setOnClickListener(null);
        view7f0800cd = null;
        view7f0801a9.setOnClickListener(null);
        view7f0801a9 = null;
    }
}
