/*
 * Wires the four views of StockOrderActivity by layout id and releases them on unbind. The
 * one-argument constructor looks the views up from the window's decor view. Each lookup is typed
 * and required, and unbind nulls the same fields.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.jaltara.yumingshi.R;

public class StockOrderActivity_ViewBinding implements Unbinder {
    private StockOrderActivity target;

    @UiThread
    public StockOrderActivity_ViewBinding(StockOrderActivity target) {
        // Uses the whole window as the search root, so the views can sit anywhere in the content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StockOrderActivity_ViewBinding(StockOrderActivity target, View source) {
        this.target = target;

        // The quoted field name appears in Butter Knife's error if the id is missing or has
        // another type.
        target.tlTop = Utils.findRequiredViewAsType(source, R.id.tl_top, "field 'tlTop'", CommonTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StockOrderActivity target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlTop = null;
        target.viewpager = null;
        target.tvTitle = null;
        target.tvContent = null;
    }
}
