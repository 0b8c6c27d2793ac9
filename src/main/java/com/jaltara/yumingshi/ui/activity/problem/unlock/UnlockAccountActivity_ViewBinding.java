/*
 * Binds UnlockAccountActivity's account input, notice title and notice body, and sends lookup
 * button clicks to the parameterless onViewClicked. The button has no activity field, so
 * view7f08019c holds it only so unbind can remove its listener. unbind clears everything and
 * throws if called twice.
 */
package com.jaltara.yumingshi.ui.activity.problem.unlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class UnlockAccountActivity_ViewBinding implements Unbinder {
    private UnlockAccountActivity target;

    private View view7f08019c;

    @UiThread
    public UnlockAccountActivity_ViewBinding(UnlockAccountActivity target) {
        // Uses the decor view so ids anywhere in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnlockAccountActivity_ViewBinding(final UnlockAccountActivity target, View source) {
        this.target = target;

        View view;
        target.mAccountNum = Utils.findRequiredViewAsType(source, R.id.activity_unlock_account_num, "field 'mAccountNum'", EditText.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_unlock_account_btn, "method 'onViewClicked'");
        view7f08019c = view;
        // Rapid repeat clicks are dropped, so a quick double tap reaches onViewClicked once.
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
        UnlockAccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAccountNum = null;
        target.tvTitle = null;
        target.tvContent = null;

        view7f08019c.setOnClickListener(null);
        view7f08019c = null;
    }
}
