/*
 * Connects ReleaseCultureActivity to its layout: it looks up the video preview, title, category
 * text and category row views and assigns them to the activity's fields. Clicks on the preview,
 * the category text and the release button all go through a debouncing listener to onViewClicked.
 * unbind reverses every assignment and listener, and it may be called only once.
 */
package com.jaltara.yumingshi.ui.activity.socialcontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class ReleaseCultureActivity_ViewBinding implements Unbinder {
    private ReleaseCultureActivity target;

    private View ivVideoView;
    private View tvTypeView;
    private View btnReleaseView;

    @UiThread
    public ReleaseCultureActivity_ViewBinding(ReleaseCultureActivity target) {
        // Without an explicit root view, the lookups search the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseCultureActivity_ViewBinding(final ReleaseCultureActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // so a changed layout shows up at bind time.
        view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
        target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        ivVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        tvTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
        // The release button only gets a listener; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.btn_release, "method 'onViewClicked'");
        btnReleaseView = view;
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
        ReleaseCultureActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivVideo = null;
        target.etTitle = null;
        target.tvType = null;
        target.llType = null;

        // Listeners are removed before the stored view references are dropped, so the views no
        // longer call into the activity.
        ivVideoView.setOnClickListener(null);
        ivVideoView = null;
        tvTypeView.setOnClickListener(null);
        tvTypeView = null;
        btnReleaseView.setOnClickListener(null);
        btnReleaseView = null;
    }
}
