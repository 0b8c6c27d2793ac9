/*
 * Binds the list view, edit text and image view of SousuoShangpingActivity to its fields and
 * clears them again in unbind. findRequiredViewAsType throws if an id is missing from the layout
 * or has a different view type.
 */
package com.jaltara.yumingshi.ui.activity.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class SousuoShangpingActivity_ViewBinding implements Unbinder {
    private SousuoShangpingActivity target;

    @UiThread
    public SousuoShangpingActivity_ViewBinding(SousuoShangpingActivity target) {
        // For an activity, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SousuoShangpingActivity_ViewBinding(SousuoShangpingActivity target, View source) {
        this.target = target;

        target.lv_sousuo_tishi_listview = Utils.findRequiredViewAsType(source,
                R.id.lv_sousuo_tishi_listview, "field 'lv_sousuo_tishi_listview'", ListView.class);
        target.et_sousuo_info = Utils.findRequiredViewAsType(source,
                R.id.et_sousuo_info, "field 'et_sousuo_info'", EditText.class);
        target.img_cancel = Utils.findRequiredViewAsType(source,
                R.id.img_cancel, "field 'img_cancel'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SousuoShangpingActivity target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_sousuo_tishi_listview = null;
        target.et_sousuo_info = null;
        target.img_cancel = null;
    }
}
