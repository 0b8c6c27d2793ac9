/*
 * Connects CheckExpressActicity's five view fields to views inside a root view, and clears them
 * again on unbind. Every lookup is required, so a missing id or a view of the wrong type makes
 * construction fail instead of leaving a field null. The object holds the activity until unbind,
 * which may run only once.
 */
package com.jaltara.yumingshi.ui.activity.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class CheckExpressActicity_ViewBinding implements Unbinder {
    private CheckExpressActicity target;

    @UiThread
    public CheckExpressActicity_ViewBinding(CheckExpressActicity target) {
        // Uses the window's decor view as the root, so all five ids are looked up in the
        // activity's whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckExpressActicity_ViewBinding(CheckExpressActicity target, View source) {
        this.target = target;

        // The quoted description only names the field in the error thrown when the id is absent or
        // has another type.
        target.ivCheckExpressImg = Utils.findRequiredViewAsType(source, R.id.iv_check_express_img, "field 'ivCheckExpressImg'", ImageView.class);
        target.tvCheckExpressZhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_check_express_zhuangtai, "field 'tvCheckExpressZhuangtai'", TextView.class);
        target.tvCheckExpressKuaidi = Utils.findRequiredViewAsType(source, R.id.tv_check_express_kuaidi, "field 'tvCheckExpressKuaidi'", TextView.class);
        target.llCheckExpressNull = Utils.findRequiredViewAsType(source, R.id.ll_check_express_null, "field 'llCheckExpressNull'", RelativeLayout.class);
        target.lvCheckExpress = Utils.findRequiredViewAsType(source, R.id.lv_check_express, "field 'lvCheckExpress'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckExpressActicity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity holds no references to these views, and any later use of the
        // fields fails at once with a NullPointerException.
        target.ivCheckExpressImg = null;
        target.tvCheckExpressZhuangtai = null;
        target.tvCheckExpressKuaidi = null;
        target.llCheckExpressNull = null;
        target.lvCheckExpress = null;
    }
}
