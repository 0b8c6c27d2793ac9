/*
 * ButterKnife binding for SetGroupManageActivity. The constructor looks up the four annotated
 * views in the given root and assigns them to the activity's fields. It also sends clicks on the
 * add-admin view to onViewClicked through a DebouncingOnClickListener, which ignores rapid repeat
 * taps. unbind undoes all of this and may run only once.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class SetGroupManageActivity_ViewBinding implements Unbinder {
    private SetGroupManageActivity target;

    /**
     * Holds the clicked view so unbind can detach its listener after the activity's fields are
     * cleared.
     */
    private View view2131231111;

    @UiThread
    public SetGroupManageActivity_ViewBinding(SetGroupManageActivity target) {
        // With no root given, the window's decor view is searched, which holds the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetGroupManageActivity_ViewBinding(final SetGroupManageActivity target, View source) {
        this.target = target;

        View view;
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.activity_set_group_manage_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.activity_set_group_manage_name, "field 'tvName'", TextView.class);
        target.tvManageNum = Utils.findRequiredViewAsType(source, R.id.activity_set_group_manage_num, "field 'tvManageNum'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_set_group_manage_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // Required lookup: a missing view fails binding at once with the quoted description
        // instead of leaving a null.
        view = Utils.findRequiredView(source, R.id.activity_set_group_manage_add_management, "method 'onViewClicked'");
        view2131231111 = view;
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
        SetGroupManageActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvName = null;
        target.tvManageNum = null;
        target.mRecyclerView = null;

        view2131231111.setOnClickListener(null);
        view2131231111 = null;
    }
}
