/*
 * Binds a SocialFragment to its layout: the constructor looks up four views by id in the source
 * view and stores them in the fragment's fields, and unbind sets those fields back to null. Unbind
 * works once per binding, because a second call finds the target already cleared and throws.
 */
package com.jaltara.yumingshi.ui.activity.shopping.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.jaltara.yumingshi.R;

    public class SocialFragment_ViewBinding implements Unbinder {
        private SocialFragment target;

        @UiThread
        public SocialFragment_ViewBinding(SocialFragment target, View source) {
            this.target = target;

            // findRequiredViewAsType throws if the id is missing or the view has another class,
            // and the quoted field name appears in that error.
            target.mSwipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mSwipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
            target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
            target.tvNetworkError = Utils.findRequiredViewAsType(source, R.id.tv_network_error, "field 'tvNetworkError'", TextView.class);
            target.toptitleRl1 = Utils.findRequiredViewAsType(source, R.id.toptitle_rl_1, "field 'toptitleRl1'", RelativeLayout.class);
        }

        @Override
        @CallSuper
        public void unbind() {
            SocialFragment target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing the stored target first is what makes any later unbind call throw.
            this.target = null;

            target.mSwipeMenuRecyclerView = null;
            target.llNodata = null;
            target.tvNetworkError = null;
            target.toptitleRl1 = null;
        }
    }
