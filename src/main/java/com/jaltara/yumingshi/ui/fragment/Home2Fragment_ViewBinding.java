/*
 * Binds Home2Fragment's back arrow, top bar and title fields to views in its layout. Clicks on the
 * back arrow, search icon and menu icon all go to onViewClicked, which tells them apart by view
 * id. unbind clears the fields and detaches those three listeners, and it may be called only once.
 */
package com.jaltara.yumingshi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class Home2Fragment_ViewBinding implements Unbinder {
    private Home2Fragment target;

    private View view7f0806be;
    private View view7f0800cd;
    private View view7f080046;

    @UiThread
    public Home2Fragment_ViewBinding(final Home2Fragment target, View source) {
        this.target = target;

        View view;
        // The back arrow is both a field and a click source, so it is found once and then cast to
        // ImageView; castView throws if the view has another type.
        view = Utils.findRequiredView(source, R.id.toptitle_back, "field 'toptitleBack' and method 'onViewClicked'");
        target.toptitleBack = Utils.castView(view, R.id.toptitle_back, "field 'toptitleBack'", ImageView.class);
        view7f0806be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Search and menu are bound for clicks only and have no field in the fragment.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        view7f0800cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onViewClicked'");
        view7f080046 = view;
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
        Home2Fragment target = this.target;
        // Guards against a second unbind, since target is null once bindings are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toptitleBack = null;
        target.clTop = null;
        target.tvTitle = null;

        // Detaching the listeners drops their captured reference to the fragment.
        view7f0806be.setOnClickListener(null);
        view7f0806be = null;
        view7f0800cd.setOnClickListener(null);
        view7f0800cd = null;
        view7f080046.setOnClickListener(null);
        view7f080046 = null;
    }
}
