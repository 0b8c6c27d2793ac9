/*
 * ButterKnife binding for GroupsActivity. It assigns the two list views, the empty-state layout
 * and the two section titles from the inflated layout, and nulls them on unbind. The one-argument
 * constructor looks them up under the activity's window decor view. Every lookup is required, so a
 * layout lacking one of the ids fails at bind time rather than later. unbind works once; a second
 * call throws IllegalStateException.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/*
 * 群组
 */
public class GroupsActivity_ViewBinding implements Unbinder {
    private GroupsActivity target;

    @UiThread
    public GroupsActivity_ViewBinding(GroupsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupsActivity_ViewBinding(GroupsActivity target, View source) {
        this.target = target;

        target.rvGroupCreate = Utils.findRequiredViewAsType(source, R.id.rv_group_create, "field 'rvGroupCreate'", ListView.class);
        target.rvGroupJoin = Utils.findRequiredViewAsType(source, R.id.rv_group_join, "field 'rvGroupJoin'", ListView.class);
        target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
        target.tvGroupCreate = Utils.findRequiredViewAsType(source, R.id.tv_group_create, "field 'tvGroupCreate'", TextView.class);
        target.tvGroupJoin = Utils.findRequiredViewAsType(source, R.id.tv_group_join, "field 'tvGroupJoin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the view fields, so the guard above catches any repeat call.
        this.target = null;

        target.rvGroupCreate = null;
        target.rvGroupJoin = null;
        target.llNodata = null;
        target.tvGroupCreate = null;
        target.tvGroupJoin = null;
    }
}
