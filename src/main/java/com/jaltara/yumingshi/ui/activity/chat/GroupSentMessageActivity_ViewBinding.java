/*
 * ButterKnife binding for GroupSentMessageActivity. It assigns the recycler and swipe-refresh
 * views and routes taps on btn_create to onViewClicked. The create button is kept in a field so
 * that unbind can detach its listener. unbind clears everything once and throws
 * IllegalStateException if called again.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/*
 * 群发消息记录
 */
public class GroupSentMessageActivity_ViewBinding implements Unbinder {
    private GroupSentMessageActivity target;

    /**
     * Holds the btn_create view found at bind time; it is kept only so unbind can remove its click
     * listener.
     */
    private View view2131231237;

    @UiThread
    public GroupSentMessageActivity_ViewBinding(GroupSentMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupSentMessageActivity_ViewBinding(final GroupSentMessageActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_create, "method 'onViewClicked'");
        view2131231237 = view;
        // DebouncingOnClickListener ignores taps that follow the first in quick succession, so a
        // fast double tap starts ChooseContactsActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupSentMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        // The listener is removed before the reference is dropped, so the button no longer calls
        // into the unbound activity.
        view2131231237.setOnClickListener(null);
        view2131231237 = null;
    }
}
