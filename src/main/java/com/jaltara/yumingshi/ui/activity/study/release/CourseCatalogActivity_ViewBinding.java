/*
 * Butter Knife binding for CourseCatalogActivity. The constructor fills the activity's recycler
 * and no-data fields from a root view and connects the add button to onViewClicked; unbind clears
 * both. The one-argument constructor uses the window's decor view as that root. unbind can succeed
 * only once.
 */
package com.jaltara.yumingshi.ui.activity.study.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/**
 * <p>
 * Description : 课程目录
 * </p>
 **/
public class CourseCatalogActivity_ViewBinding implements Unbinder {
    private CourseCatalogActivity target;

    /**
     * Kept so that unbind can remove the listener it set.
     */
    private View viewSource;

    @UiThread
    public CourseCatalogActivity_ViewBinding(CourseCatalogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseCatalogActivity_ViewBinding(final CourseCatalogActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the root or the view has a
        // different type, so a layout mismatch fails during binding.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_course_catalog_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.activity_course_catalog_no_data, "field 'mNoData'", TextView.class);

        viewSource = Utils.findRequiredView(source, R.id.activity_course_catalog_btn, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores clicks that follow a handled one in quick succession,
        // so a double tap starts only one editor.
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
        CourseCatalogActivity target = this.target;
        // A second unbind throws instead of silently clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

		target.mRecyclerView = null;
		target.mNoData = null;
        // Removing the listener drops the button's reference to the target activity.
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
