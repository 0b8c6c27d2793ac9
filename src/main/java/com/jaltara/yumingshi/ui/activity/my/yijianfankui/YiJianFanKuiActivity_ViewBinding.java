/*
 * Binds the feedback-entry activity's eight view fields and routes clicks from two views to its
 * onClick. The one-argument constructor passes the window's decor view to the two-argument one,
 * which does all lookups. The submit button and the toptitle_more view each get a debouncing
 * listener, and both views are kept here so unbind can detach them. unbind nulls the target and
 * fields, then removes both listeners; a second call throws.
 */
package com.jaltara.yumingshi.ui.activity.my.yijianfankui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class YiJianFanKuiActivity_ViewBinding implements Unbinder {
    private YiJianFanKuiActivity target;

    /**
     * Kept only so unbind can remove the click listeners; toptitle_more has no field in the
     * activity.
     */
    private View btnCommitView;
    private View toptitleMoreView;

    @UiThread
    public YiJianFanKuiActivity_ViewBinding(YiJianFanKuiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YiJianFanKuiActivity_ViewBinding(final YiJianFanKuiActivity target, View source) {
        this.target = target;

        target.mEtOpinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'mEtOpinion'", EditText.class);
        View view;
        // One lookup serves both the field and the listener, so the description names both uses in
        // any failure message.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
        // castView throws if the view with this id is not a Button.
        target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
        btnCommitView = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks, so one fast double tap on
        // submit does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both listeners call the same onClick, so the activity must tell the two views
                // apart by the clicked view.
                target.onClick(clicked);
            }
        });
        target.mRgBtn = Utils.findRequiredViewAsType(source, R.id.rg_btn, "field 'mRgBtn'", RadioGroup.class);

        target.mTvSuggestionNum = Utils.findRequiredViewAsType(source, R.id.tv_suggestion_num, "field 'mTvSuggestionNum'", TextView.class);
        target.gd_yijianfankui_pictures = Utils.findRequiredViewAsType(source, R.id.gd_yijianfankui_pictures, "field 'gd_yijianfankui_pictures'", GridView.class);
        target.mPicturesHint = Utils.findRequiredViewAsType(source, R.id.activity_my_yijianfankui_pictures_hint, "field 'mPicturesHint'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.activity_my_yijianfankui_phone, "field 'mPhone'", EditText.class);
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.activity_my_yijianfankui_email, "field 'mEmail'", EditText.class);

        // Only a listener is attached here, which is why the description mentions no field.
        view = Utils.findRequiredView(source, R.id.toptitle_more, "method 'onClick'");
        toptitleMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YiJianFanKuiActivity target = this.target;
        // Guards against a second unbind, since target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtOpinion = null;
        target.mBtnCommit = null;
        target.mRgBtn = null;
        target.mTvSuggestionNum = null;
        target.gd_yijianfankui_pictures = null;
        target.mPicturesHint = null;
        target.mPhone = null;
        target.mEmail = null;

        // The constructor always sets these two views, so they are non-null here on the first
        // unbind; removing the listeners stops later clicks from calling onClick on an unbound
        // activity.
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
        toptitleMoreView.setOnClickListener(null);
        toptitleMoreView = null;
    }
}
