/*
 * Binds SetLoginPwdActivity's four view fields and routes clicks on the get-code and save controls
 * to its onViewClicked(View), which tells them apart by id. Two view fields keep the clicked views
 * so unbind can remove their listeners. unbind also clears the activity's fields and rejects a
 * second call.
 */
package com.jaltara.yumingshi.ui.activity.my.change_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class SetLoginPwdActivity_ViewBinding implements Unbinder {
    private SetLoginPwdActivity target;

    /**
     * The get-code control, bound both as tvGetCode and as a click source.
     */
    private View view2131233028;
    /**
     * The save button, bound only for clicks, so it has no matching field in the activity.
     */
    private View view2131231294;

    @UiThread
    public SetLoginPwdActivity_ViewBinding(SetLoginPwdActivity target) {
        // Searches the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetLoginPwdActivity_ViewBinding(final SetLoginPwdActivity target, View source) {
        this.target = target;

        View view;
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // tv_get_code is looked up once and then cast, because it is both a field and a click
        // target.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        view2131233028 = view;
        // Passes the clicked view through so onViewClicked can switch on its id; the debouncing
        // listener ignores repeated clicks in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save_pwd, "method 'onViewClicked'");
        view2131231294 = view;
        // Same handler as the get-code control; the view's id decides which branch runs.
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
        SetLoginPwdActivity target = this.target;
        // A second unbind throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.etPwd = null;

        // Removing both listeners releases the activity reference that each anonymous listener
        // captures.
        view2131233028.setOnClickListener(null);
        view2131233028 = null;
        view2131231294.setOnClickListener(null);
        view2131231294 = null;
    }
}
