/*
 * ButterKnife binding that assigns GroupOfFriendsActivity's count label and friend grid from the
 * inflated layout, and clears them on unbind. The one-argument constructor searches the activity's
 * window decor view. Each lookup is required, so a layout missing either id fails at bind time.
 * unbind may run only once: a second call finds target null and throws IllegalStateException.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/*
 * 好友们
 */
public class GroupOfFriendsActivity_ViewBinding implements Unbinder {
    private GroupOfFriendsActivity target;

    @UiThread
    public GroupOfFriendsActivity_ViewBinding(GroupOfFriendsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupOfFriendsActivity_ViewBinding(GroupOfFriendsActivity target, View source) {
        this.target = target;

        target.tvNum = Utils.findRequiredViewAsType(source, R.id.activity_group_of_friends_num, "field 'tvNum'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_group_of_friends_recycle_view, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupOfFriendsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so the guard above catches any repeat call.
        this.target = null;

        target.tvNum = null;
        target.mRecycleView = null;
    }
}
