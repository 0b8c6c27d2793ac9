/*
 * Connects SpecifySearchActivity's swipe layout, list and search box fields to its layout views.
 * It also sends back-view clicks to the no-argument onViewClicked(), which finishes the activity.
 * unbind() clears those fields and the listener, and throws if called a second time.
 */
package com.jaltara.yumingshi.ui.activity.chat.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class
SpecifySearchActivity_ViewBinding implements Unbinder {
    private SpecifySearchActivity target;

    /**
     * Held only so unbind() can remove the back view's listener.
     */
    private View viewBack;

    @UiThread
    public SpecifySearchActivity_ViewBinding(SpecifySearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecifySearchActivity_ViewBinding(final SpecifySearchActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another class, so the layout
        // must contain all three views.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.toptitle_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecifySearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.etSearch = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
