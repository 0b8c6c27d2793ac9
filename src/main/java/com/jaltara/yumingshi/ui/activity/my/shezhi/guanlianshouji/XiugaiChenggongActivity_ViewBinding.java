/*
 * Wires XiugaiChenggongActivity's finish button. It finds the view by id, stores it in mTvFinish
 * and in a private field, and routes its clicks through a DebouncingOnClickListener to the
 * activity's onClick. The listener captures the final constructor parameter, not this.target, so
 * clicks would still reach the activity after unbind clears target. For that reason unbind removes
 * the listener from the saved view. unbind must run only once, because a second call throws.
 */
package com.jaltara.yumingshi.ui.activity.my.shezhi.guanlianshouji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class XiugaiChenggongActivity_ViewBinding implements Unbinder {
    private XiugaiChenggongActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View view2131233020;

    @UiThread
    public XiugaiChenggongActivity_ViewBinding(XiugaiChenggongActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XiugaiChenggongActivity_ViewBinding(final XiugaiChenggongActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method because this one view serves both.
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onClick'");
        target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
        view2131233020 = view;
        // Debouncing ignores a second click that arrives right after the first, so a rapid double
        // tap does not call onClick, and thus finish, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        XiugaiChenggongActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvFinish = null;

        // Without this, the view's listener would keep the activity reachable through the captured
        // target.
        view2131233020.setOnClickListener(null);
        view2131233020 = null;
    }
}
