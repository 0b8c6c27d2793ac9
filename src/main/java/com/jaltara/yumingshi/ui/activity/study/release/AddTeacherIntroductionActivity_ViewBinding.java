/*
 * Wires AddTeacherIntroductionActivity's two lists and its add-teacher button into fields. Clicks
 * on the add-teacher and confirm buttons go to onViewClicked(View), which tells them apart by view
 * id. The confirm button gets only a listener and no field. unbind undoes both the fields and the
 * listeners.
 */
package com.jaltara.yumingshi.ui.activity.study.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class AddTeacherIntroductionActivity_ViewBinding implements Unbinder {
    private AddTeacherIntroductionActivity target;

    private View viewBtnAddTeacher;
    private View viewBtnConfirm;

    @UiThread
    public AddTeacherIntroductionActivity_ViewBinding(AddTeacherIntroductionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddTeacherIntroductionActivity_ViewBinding(final AddTeacherIntroductionActivity target, View source) {
        this.target = target;
        target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
        // One lookup serves both the field and the listener. castView then checks that the found
        // view is a Button.
        View view = Utils.findRequiredView(source, R.id.btn_add_teacher, "field 'btnAddTeacher' and method 'onViewClicked'");
        target.btnAddTeacher = Utils.castView(view, R.id.btn_add_teacher, "field 'btnAddTeacher'", Button.class);
        viewBtnAddTeacher = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view so the activity's switch on getId can choose the add or
                // confirm branch.
                target.onViewClicked(v);
            }
        });
        target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddTeacherIntroductionActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTeacher = null;
        target.btnAddTeacher = null;
        target.rvPic = null;

        // Detaching the listeners drops their references to the activity through the captured
        // target.
        viewBtnAddTeacher.setOnClickListener(null);
        viewBtnAddTeacher = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
