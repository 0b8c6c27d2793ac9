/*
 * Binds six views from the activity's layout into fields of a TianxieYanzhengmaActivity and later
 * clears them. The one-argument constructor uses the window's decor view as the search root and
 * passes it to the two-argument constructor. That constructor looks up each view by id and casts
 * it to the field's type, throwing if the view is missing or has the wrong class. unbind may run
 * only once after construction: it nulls the target reference first, so a second call throws
 * IllegalStateException, and then nulls every bound field.
 */
package com.jaltara.yumingshi.ui.activity.my.shezhi.guanlianshouji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.widget.TimeButton;
import com.selvonix.wlwsdk.widge.YzmInputView;

public class TianxieYanzhengmaActivity_ViewBinding implements Unbinder {
    private TianxieYanzhengmaActivity target;

    @UiThread
    public TianxieYanzhengmaActivity_ViewBinding(TianxieYanzhengmaActivity target) {
        // The decor view is the root of the whole window, so lookups from it also reach views
        // inside the content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TianxieYanzhengmaActivity_ViewBinding(TianxieYanzhengmaActivity target, View source) {
        this.target = target;

        // The description string names the field, so the error raised for a missing id or a
        // mismatched class points at the right field.
        target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'mPhoneNum'", TextView.class);
        target.mYzmvYzm = Utils.findRequiredViewAsType(source, R.id.yzmv_yzm, "field 'mYzmvYzm'", YzmInputView.class);
        target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
        target.mTbPromptMessage = Utils.findRequiredViewAsType(source, R.id.tb_prompt_message, "field 'mTbPromptMessage'", TimeButton.class);
        target.mTvSendAgain = Utils.findRequiredViewAsType(source, R.id.tv_send_again, "field 'mTvSendAgain'", TextView.class);
        target.toptitleBack = Utils.findRequiredViewAsType(source, R.id.toptitle_back, "field 'toptitleBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TianxieYanzhengmaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what lets the null check above reject a second
        // unbind.
        this.target = null;

        target.mPhoneNum = null;
        target.mYzmvYzm = null;
        target.mTvNext = null;
        target.mTbPromptMessage = null;
        target.mTvSendAgain = null;
        target.toptitleBack = null;
    }
}
