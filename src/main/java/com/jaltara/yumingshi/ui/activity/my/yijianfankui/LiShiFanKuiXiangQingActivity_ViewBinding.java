/*
 * Connects the feedback-detail activity's view fields to views in its layout, and later clears
 * them. The one-argument constructor uses the window's decor view as the search root and hands off
 * to the two-argument constructor. That constructor looks up ten views by resource id and stores
 * each in a field of the activity. unbind may succeed only once; it drops the target reference
 * first and then nulls every field it set.
 */
package com.jaltara.yumingshi.ui.activity.my.yijianfankui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class LiShiFanKuiXiangQingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so a null here is how unbind detects a second
     * call.
     */
    private LiShiFanKuiXiangQingActivity target;

    @UiThread
    public LiShiFanKuiXiangQingActivity_ViewBinding(LiShiFanKuiXiangQingActivity target) {
        // The decor view is the root of the whole window, so any id in the activity's content
        // layout lies beneath it; the content view must already be set, or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiShiFanKuiXiangQingActivity_ViewBinding(LiShiFanKuiXiangQingActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent under source or the
        // view is not of the given class, so a layout lacking any of these ten ids cannot be
        // bound.
        target.tvLishiFankuiXiangqingTime1 = Utils.findRequiredViewAsType(source, R.id.tv_lishi_fankui_xiangqing_time1, "field 'tvLishiFankuiXiangqingTime1'", TextView.class);
        target.tvLishiFankuiXiangqingLeixing = Utils.findRequiredViewAsType(source, R.id.tv_lishi_fankui_xiangqing_leixing, "field 'tvLishiFankuiXiangqingLeixing'", TextView.class);
        target.tvLishiFankuiXiangqingQuestion = Utils.findRequiredViewAsType(source, R.id.tv_lishi_fankui_xiangqing_question, "field 'tvLishiFankuiXiangqingQuestion'", TextView.class);
        target.tvLishiFankuiXiangqingTime2 = Utils.findRequiredViewAsType(source, R.id.tv_lishi_fankui_xiangqing_time2, "field 'tvLishiFankuiXiangqingTime2'", TextView.class);
        target.tvLishiFankuiXiangqingAnswer = Utils.findRequiredViewAsType(source, R.id.tv_lishi_fankui_xiangqing_answer, "field 'tvLishiFankuiXiangqingAnswer'", TextView.class);
        // Unlike its tv-prefixed neighbours this field takes a GridView, so the element with this
        // id must be a GridView.
        target.tv_lishi_fankui_xiangqing_tupian = Utils.findRequiredViewAsType(source, R.id.tv_lishi_fankui_xiangqing_tupian, "field 'tv_lishi_fankui_xiangqing_tupian'", GridView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.activity_lishi_fankui_xiangqing_phone, "field 'mPhone'", TextView.class);
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.activity_lishi_fankui_xiangqing_email, "field 'mEmail'", TextView.class);
        target.mContactInformation = Utils.findRequiredViewAsType(source, R.id.activity_lishi_fankui_xiangqing_contact_information, "field 'mContactInformation'", LinearLayout.class);
        target.mLlFeedback = Utils.findRequiredViewAsType(source, R.id.ll_lishi_fankui_xiangqing_feedback, "field 'mLlFeedback'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiShiFanKuiXiangQingActivity target = this.target;
        // A second unbind throws instead of doing nothing, because target was already nulled by
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every bound field is null, so activity code that runs after unbind and reads
        // them gets null.
        target.tvLishiFankuiXiangqingTime1 = null;
        target.tvLishiFankuiXiangqingLeixing = null;
        target.tvLishiFankuiXiangqingQuestion = null;
        target.tvLishiFankuiXiangqingTime2 = null;
        target.tvLishiFankuiXiangqingAnswer = null;
        target.tv_lishi_fankui_xiangqing_tupian = null;
        target.mPhone = null;
        target.mEmail = null;
        target.mContactInformation = null;
        target.mLlFeedback = null;
    }
}
