/*
 * Attaches ChooseFriendsActivity's list, letter bar and no-data text to their views by id, and
 * sends taps on the search view to onViewClicked through a DebouncingOnClickListener. The
 * single-argument constructor searches the activity window's decor view. unbind clears the fields
 * and the listener again and works once only.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.sort.BladeView;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

public class ChooseFriendsActivity_ViewBinding implements Unbinder {
    private ChooseFriendsActivity target;

    /**
     * Kept so that unbind can remove the search view's click listener.
     */
    private View view2131230828;

    @UiThread
    public ChooseFriendsActivity_ViewBinding(ChooseFriendsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseFriendsActivity_ViewBinding(final ChooseFriendsActivity target, View source) {
        this.target = target;

        View view;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_choose_friends_listView, "field 'mListView'", PinnedHeaderListView.class);
        target.mLetterListView = Utils.findRequiredViewAsType(source, R.id.activity_choose_friends_LetterListView, "field 'mLetterListView'", BladeView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.activity_choose_friends_no_data, "field 'mNoData'", TextView.class);
        // Each lookup here is required and fails right away if the id isn't in the layout.
        view = Utils.findRequiredView(source, R.id.activity_choose_friends_search, "method 'onViewClicked'");
        view2131230828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseFriendsActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mLetterListView = null;
        target.mNoData = null;

        view2131230828.setOnClickListener(null);
        view2131230828 = null;
    }
}
