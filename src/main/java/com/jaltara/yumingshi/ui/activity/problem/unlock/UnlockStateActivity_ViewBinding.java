/*
 * Binds UnlockStateActivity's icon, state line, hint and action button, and routes button clicks
 * to onViewClicked. The button is both an activity field and the stored view7f08019e. That way
 * unbind can null the field and still remove its listener. A second unbind throws, so a binding is
 * good for one cycle only.
 */
package com.jaltara.yumingshi.ui.activity.problem.unlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class UnlockStateActivity_ViewBinding implements Unbinder {
    private UnlockStateActivity target;

    private View view7f08019e;

    @UiThread
    public UnlockStateActivity_ViewBinding(UnlockStateActivity target) {
        // Looks up views from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnlockStateActivity_ViewBinding(final UnlockStateActivity target, View source) {
        this.target = target;

        View view;
        target.mImg = Utils.findRequiredViewAsType(source, R.id.activity_unlock_state_img, "field 'mImg'", ImageView.class);
        target.mState = Utils.findRequiredViewAsType(source, R.id.activity_unlock_state_state, "field 'mState'", TextView.class);
        target.mHint = Utils.findRequiredViewAsType(source, R.id.activity_unlock_state_hint, "field 'mHint'", TextView.class);
        // Throws with a message naming mBtn if the id is missing, and castView throws if the view
        // is not a Button.
        view = Utils.findRequiredView(source, R.id.activity_unlock_state_complete, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.activity_unlock_state_complete, "field 'mBtn'", Button.class);
        view7f08019e = view;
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
        UnlockStateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mImg = null;
        target.mState = null;
        target.mHint = null;
        target.mBtn = null;

        // Removing the listener stops clicks from reaching the activity after unbind.
        view7f08019e.setOnClickListener(null);
        view7f08019e = null;
    }
}
