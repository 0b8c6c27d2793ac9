/*
 * Butter Knife binding for EditorTitleActivity. The constructor assigns etContent from a root view
 * and sends confirm-button clicks to onViewClicked; unbind clears the field and the listener. The
 * one-argument constructor takes the window's decor view as the root.
 */
package com.jaltara.yumingshi.ui.activity.study.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/**
 * <p>
 * Description : 课程名称/目录
 * </p>
 **/
public class EditorTitleActivity_ViewBinding implements Unbinder {
    private EditorTitleActivity target;

    /**
     * The confirm button is kept so that unbind can detach its listener.
     */
    private View viewSource;

    @UiThread
    public EditorTitleActivity_ViewBinding(EditorTitleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditorTitleActivity_ViewBinding(final EditorTitleActivity target, View source) {
        this.target = target;

        // This throws if the layout lacks the id or the view there is not an EditText.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.activity_editor_title_content, "field 'etContent'", EditText.class);

        viewSource = Utils.findRequiredView(source, R.id.activity_editor_title_confirm, "method 'onViewClicked'");
        // Debouncing ignores quick repeat taps on confirm, so one burst sends a single add or
        // update request.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
				target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        EditorTitleActivity target = this.target;
        // Calling unbind a second time throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

		target.etContent = null;
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
