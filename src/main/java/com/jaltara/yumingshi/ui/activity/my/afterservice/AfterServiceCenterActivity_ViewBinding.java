/*
 * Connects AfterServiceCenterActivity to its layout by finding the RecyclerView with id rv_service
 * in a root view and storing it in rvService, and clears that reference in unbind.
 */
package com.jaltara.yumingshi.ui.activity.my.afterservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class AfterServiceCenterActivity_ViewBinding implements Unbinder {
    private AfterServiceCenterActivity target;

    @UiThread
    public AfterServiceCenterActivity_ViewBinding(AfterServiceCenterActivity target) {
        // The window's decor view is the root, so the lookup covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AfterServiceCenterActivity_ViewBinding(AfterServiceCenterActivity target, View source) {
        this.target = target;

        target.rvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rvService'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AfterServiceCenterActivity target = this.target;
        // A second unbind fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvService = null;
    }
}
