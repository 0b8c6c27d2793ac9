/*
 * Puts the five views of GuanZhuDianPuActivity's layout into that activity's fields, and nulls
 * them again in unbind. Construct once and then unbind once; a second unbind throws because target
 * is already null.
 */
package com.jaltara.yumingshi.ui.activity.shopping.dianpu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.jaltara.yumingshi.R;

public class GuanZhuDianPuActivity_ViewBinding implements Unbinder {
    private GuanZhuDianPuActivity target;

    @UiThread
    public GuanZhuDianPuActivity_ViewBinding(GuanZhuDianPuActivity target) {
        // Lookups start at the window's decor view, so the activity's content view must already be
        // set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuanZhuDianPuActivity_ViewBinding(GuanZhuDianPuActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception with the quoted field description if the id is absent
        // under source or the view is not of the given class.
        target.toptitleMore = Utils.findRequiredViewAsType(source, R.id.toptitle_more, "field 'toptitleMore'", TextView.class);
        target.swipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeMenuRecyclerView, "field 'swipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
        target.srlSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_swipeRefreshLayout, "field 'srlSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.ivDianpuMeidianpu = Utils.findRequiredViewAsType(source, R.id.iv_dianpu_meidianpu, "field 'ivDianpuMeidianpu'", ImageView.class);
        target.tvDianpuMeidianpu = Utils.findRequiredViewAsType(source, R.id.tv_dianpu_meidianpu, "field 'tvDianpuMeidianpu'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GuanZhuDianPuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail at the check above.
        this.target = null;

        target.toptitleMore = null;
        target.swipeMenuRecyclerView = null;
        target.srlSwipeRefreshLayout = null;
        target.ivDianpuMeidianpu = null;
        target.tvDianpuMeidianpu = null;
    }
}
