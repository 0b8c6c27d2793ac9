/*
 * Assigns three text views, a list view and a pull-to-refresh layout, found by id in a view tree,
 * to fields of the activity, and unbind nulls all five again. Construction must come before
 * unbind, and each instance can be unbound only once.
 */
package com.jaltara.yumingshi.ui.activity.my.qianbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullToRefreshLayout;

public class JifenbaoZhanghuActivity_ViewBinding implements Unbinder {
    private JifenbaoZhanghuActivity target;

    @UiThread
    public JifenbaoZhanghuActivity_ViewBinding(JifenbaoZhanghuActivity target) {
        // Uses the decor view as the search root, so setContentView must have run before this
        // constructor or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JifenbaoZhanghuActivity_ViewBinding(JifenbaoZhanghuActivity target, View source) {
        this.target = target;

        // All five lookups are required: a missing id or a view of the wrong class throws at once,
        // leaving the later fields unassigned.
        target.tv_jifenbao_jifenbaoyue = Utils.findRequiredViewAsType(source, R.id.tv_jifenbao_jifenbaoyue, "field 'tv_jifenbao_jifenbaoyue'", TextView.class);
        target.tv_jifenbao_kexiaofeiedu = Utils.findRequiredViewAsType(source, R.id.tv_jifenbao_kexiaofeiedu, "field 'tv_jifenbao_kexiaofeiedu'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.pulltorefreshlayout = Utils.findRequiredViewAsType(source, R.id.pulltorefreshlayout, "field 'pulltorefreshlayout'", PullToRefreshLayout.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JifenbaoZhanghuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields means a repeated unbind throws instead of
        // silently succeeding.
        this.target = null;

        target.tv_jifenbao_jifenbaoyue = null;
        target.tv_jifenbao_kexiaofeiedu = null;
        target.listview = null;
        target.pulltorefreshlayout = null;
        target.tvExplain = null;
    }
}
