/*
 * Connects LabelActivity's tvLabel and tagflow fields to views in the given root and sends clicks
 * on the label text and the save button to onViewClicked. The one-argument constructor uses the
 * window's decor view as that root, and unbind undoes each step.
 */
package com.jaltara.yumingshi.ui.activity.label;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LabelActivity_ViewBinding implements Unbinder {
    private LabelActivity target;

    private View view2131233117;
    private View view2131231293;

    @UiThread
    public LabelActivity_ViewBinding(LabelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LabelActivity_ViewBinding(final LabelActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, naming the field and
        // method in the message.
        view = Utils.findRequiredView(source, R.id.tv_label, "field 'tvLabel' and method 'onViewClicked'");
        target.tvLabel = Utils.castView(view, R.id.tv_label, "field 'tvLabel'", TextView.class);
        view2131233117 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tagflow = Utils.findRequiredViewAsType(source, R.id.tagflow, "field 'tagflow'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        view2131231293 = view;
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
        LabelActivity target = this.target;
        // A second call fails, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLabel = null;
        target.tagflow = null;

        // Removing the listeners stops the views from holding the activity once bindings are
        // cleared.
        view2131233117.setOnClickListener(null);
        view2131233117 = null;
        view2131231293.setOnClickListener(null);
        view2131231293 = null;
    }
}
