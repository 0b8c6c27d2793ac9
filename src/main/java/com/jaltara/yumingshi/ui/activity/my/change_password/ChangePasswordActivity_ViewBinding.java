/*
 * Attaches ChangePasswordActivity's four @BindView fields and its @OnClick back handler to views
 * in the activity's layout, and detaches them all in unbind. The one-argument constructor searches
 * the window's decor view, so it works only once the layout has been set. The back view is kept in
 * a field so unbind can remove its click listener.
 */
package com.jaltara.yumingshi.ui.activity.my.change_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.jaltara.yumingshi.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    /**
     * Holds the back view so unbind can remove its listener.
     */
    private View view2131230821;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // Uses the whole window as the search root for the ids below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        target.mTab = Utils.findRequiredViewAsType(source, R.id.activity_change_password_tab, "field 'mTab'", SegmentTabLayout.class);
        target.mViewPage = Utils.findRequiredViewAsType(source, R.id.activity_change_password_view_page, "field 'mViewPage'", ViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // Throws with the handler name in the message if the back view is absent, so a missing id
        // fails at bind time rather than on a click.
        view = Utils.findRequiredView(source, R.id.activity_change_password_back, "method 'onViewClicked'");
        view2131230821 = view;
        // The debouncing listener ignores repeated clicks in quick succession, so a fast double
        // tap calls finish once.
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
        ChangePasswordActivity target = this.target;
        // Unbinding twice is an error because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTab = null;
        target.mViewPage = null;
        target.tvTitle = null;
        target.tvContent = null;

        // Removing the listener drops the reference to the activity captured by the anonymous
        // listener.
        view2131230821.setOnClickListener(null);
        view2131230821 = null;
    }
}
