/*
 * Wires ApplyUnlockActivity's views and click handling. It looks up each view by id in a source
 * view and assigns it to the activity's field. Clicks on the two option views, both photo views
 * and the submit button all go to onViewClicked. Each clickable view is also kept in a private
 * field so unbind can detach its listener. unbind clears fields and listeners and works only once
 * per binding.
 */
package com.jaltara.yumingshi.ui.activity.problem.unlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.widget.MyEditText;

public class ApplyUnlockActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null is what marks the binding as already cleared.
     */
    private ApplyUnlockActivity target;

    private View view7f080048;
    private View view7f08004a;
    private View view7f080046;
    private View view7f080047;
    /**
     * Kept only so unbind can remove listeners; the submit button has no activity field, so
     * view7f080044 is its only reference here.
     */
    private View view7f080044;

    @UiThread
    public ApplyUnlockActivity_ViewBinding(ApplyUnlockActivity target) {
        // Binding to the window's decor view lets lookups reach every view in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyUnlockActivity_ViewBinding(final ApplyUnlockActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, using the description string, if the id is missing, and
        // castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.activity_apply_unlock_me_loss, "field 'mMeLoss' and method 'onViewClicked'");
        target.mMeLoss = Utils.castView(view, R.id.activity_apply_unlock_me_loss, "field 'mMeLoss'", TextView.class);
        view7f080048 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_apply_unlock_system_titles, "field 'mSystemTitles' and method 'onViewClicked'");
        target.mSystemTitles = Utils.castView(view, R.id.activity_apply_unlock_system_titles, "field 'mSystemTitles'", TextView.class);
        view7f08004a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mIdCardName and mProblemDetails take no clicks, so they are found and cast in one step
        // and get no listener field.
        target.mIdCardName = Utils.findRequiredViewAsType(source, R.id.activity_apply_unlock_id_card_name, "field 'mIdCardName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_apply_unlock_id_card_prc_one, "field 'mIdCardPrcOne' and method 'onViewClicked'");
        target.mIdCardPrcOne = Utils.castView(view, R.id.activity_apply_unlock_id_card_prc_one, "field 'mIdCardPrcOne'", ImageView.class);
        view7f080046 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_apply_unlock_id_card_prc_two, "field 'mIdCardPrcTwo' and method 'onViewClicked'");
        target.mIdCardPrcTwo = Utils.castView(view, R.id.activity_apply_unlock_id_card_prc_two, "field 'mIdCardPrcTwo'", ImageView.class);
        view7f080047 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mProblemDetails = Utils.findRequiredViewAsType(source, R.id.activity_apply_unlock_problem_details, "field 'mProblemDetails'", MyEditText.class);
        // The submit button is bound for clicks only; onViewClicked tells it apart by its id.
        view = Utils.findRequiredView(source, R.id.activity_apply_unlock_btn, "method 'onViewClicked'");
        view7f080044 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyUnlockActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mMeLoss = null;
        target.mSystemTitles = null;
        target.mIdCardName = null;
        target.mIdCardPrcOne = null;
        target.mIdCardPrcTwo = null;
        target.mProblemDetails = null;

        // Removing each listener cuts the link from the views back to this binding and the
        // activity.
        view7f080048.setOnClickListener(null);
        view7f080048 = null;
        view7f08004a.setOnClickListener(null);
        view7f08004a = null;
        view7f080046.setOnClickListener(null);
        view7f080046 = null;
        view7f080047.setOnClickListener(null);
        view7f080047 = null;
        view7f080044.setOnClickListener(null);
        view7f080044 = null;
    }
}
