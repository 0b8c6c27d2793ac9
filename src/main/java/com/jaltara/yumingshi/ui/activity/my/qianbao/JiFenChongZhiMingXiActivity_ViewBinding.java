/*
 * Finds the activity's pull-to-refresh container, list view and no-data layout in a view tree and
 * stores them in its fields; unbind sets those fields back to null. The one-argument constructor
 * searches the window's decor view, so the content view must already be set.
 */
package com.jaltara.yumingshi.ui.activity.my.qianbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullToRefreshLayout;

public class JiFenChongZhiMingXiActivity_ViewBinding implements Unbinder {
    private JiFenChongZhiMingXiActivity target;

    @UiThread
    public JiFenChongZhiMingXiActivity_ViewBinding(JiFenChongZhiMingXiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JiFenChongZhiMingXiActivity_ViewBinding(JiFenChongZhiMingXiActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException quoting the field description if the id is
        // absent or the view has another class.
        target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pulltorefreshlayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.pullablelistview, "field 'mListView'", ListView.class);
        target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mLlNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JiFenChongZhiMingXiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes a second unbind call hit the null check and throw.
        this.target = null;

        target.pullToRefreshLayout = null;
        target.mListView = null;
        target.mLlNoData = null;
    }
}
