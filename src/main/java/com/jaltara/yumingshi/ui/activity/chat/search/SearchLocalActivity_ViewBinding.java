/*
 * Connects the views of SearchLocalActivity's layout to that activity's fields, and sends clicks
 * on three "more" labels and the title-bar back view to its onViewClicked(View) method. The
 * constructors look up, cast and store each view under the given root. unbind() then clears the
 * same fields and removes the listeners, and may run only once per binding.
 */
package com.jaltara.yumingshi.ui.activity.chat.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class
SearchLocalActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views. unbind() sets it to null, which lets a second unbind() be
     * detected.
     */
    private SearchLocalActivity target;

    /**
     * These clickable views are kept only so unbind() can remove their listeners. The back view
     * has no activity field, so viewBack is the only reference to it.
     */
    private View viewMoreName;
    private View viewMoreRecord;
    private View viewMoreAccount;
    private View viewBack;

    @UiThread
    public SearchLocalActivity_ViewBinding(SearchLocalActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchLocalActivity_ViewBinding(final SearchLocalActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is missing or, for the typed variants, if the
        // view has another class. The quoted text names the field in that error.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvName'", TextView.class);
        target.rvName = Utils.findRequiredViewAsType(source, R.id.rv_name, "field 'rvName'", RecyclerView.class);
        // Looked up untyped first because the same view is both a field and a click source;
        // castView then checks its type.
        view = Utils.findRequiredView(source, R.id.tv_more_name, "field 'tvMoreName' and method 'onViewClicked'");
        target.tvMoreName = Utils.castView(view, R.id.tv_more_name, "field 'tvMoreName'", TextView.class);
        viewMoreName = view;
        // The debounced listener drops rapid repeat clicks. All four listeners pass the clicked
        // view, so onViewClicked can tell the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
        target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_more_record, "field 'tvMoreRecord' and method 'onViewClicked'");
        target.tvMoreRecord = Utils.castView(view, R.id.tv_more_record, "field 'tvMoreRecord'", TextView.class);
        viewMoreRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account_key, "field 'tvAccount'", TextView.class);
        target.rvAccount = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'rvAccount'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_more_account, "field 'tvMoreAccount' and method 'onViewClicked'");
        target.tvMoreAccount = Utils.castView(view, R.id.tv_more_account, "field 'tvMoreAccount'", TextView.class);
        viewMoreAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
        target.fragmentChatMenu = Utils.findRequiredView(source, R.id.fragment_chat_menu, "field 'fragmentChatMenu'");
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // Only a listener is attached here; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.toptitle_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchLocalActivity target = this.target;
        // Reading and clearing target first makes a repeated unbind() throw instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.rvName = null;
        target.tvMoreName = null;
        target.tvRecord = null;
        target.rvRecord = null;
        target.tvMoreRecord = null;
        target.tvAccount = null;
        target.rvAccount = null;
        target.tvMoreAccount = null;
        target.tvNodata = null;
        target.fragmentChatMenu = null;
        target.etSearch = null;

        // Removing each listener releases the anonymous class, which holds the activity, from the
        // view.
        viewMoreName.setOnClickListener(null);
        viewMoreName = null;
        viewMoreRecord.setOnClickListener(null);
        viewMoreRecord = null;
        viewMoreAccount.setOnClickListener(null);
        viewMoreAccount = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
