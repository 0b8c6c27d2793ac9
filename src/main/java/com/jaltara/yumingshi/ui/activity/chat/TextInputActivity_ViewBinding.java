/*
 * ButterKnife binding for TextInputActivity. It finds the six views in the root, and the done
 * action and delete icon are each stored in a field and given a DebouncingOnClickListener. That
 * listener passes the clicked view to onViewClicked, which switches on the view's id. unbind
 * clears the fields and both listeners and throws if run twice.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class TextInputActivity_ViewBinding implements Unbinder {
    private TextInputActivity target;

    /**
     * Each clickable view is kept so unbind can remove its listener.
     */
    private View view2131232835;
    private View view2131232004;

    @UiThread
    public TextInputActivity_ViewBinding(TextInputActivity target) {
        // The window's decor view is the default root searched for every id below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TextInputActivity_ViewBinding(final TextInputActivity target, View source) {
        this.target = target;

        View view;
        // Found as a plain View first and then cast, because the same view serves as both field
        // and click source.
        view = Utils.findRequiredView(source, R.id.toptitle_more, "field 'toptitleMore' and method 'onViewClicked'");
        target.toptitleMore = Utils.castView(view, R.id.toptitle_more, "field 'toptitleMore'", TextView.class);
        view2131232835 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, since one handler serves both ids.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        view2131232004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TextInputActivity target = this.target;
        // A cleared target marks the binding as already undone, so a repeat call fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toptitleMore = null;
        target.ivDelete = null;
        target.etInput = null;
        target.tvNum = null;
        target.tvSum = null;
        target.tvExplain = null;

        // Listeners are removed so the views no longer call back into the released activity.
        view2131232835.setOnClickListener(null);
        view2131232835 = null;
        view2131232004.setOnClickListener(null);
        view2131232004 = null;
    }
}
