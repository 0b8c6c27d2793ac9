/*
 * Binds the views of a FenleiActivity to its fields, and clears them again in unbind. The
 * one-argument constructor searches under the activity window's decor view, so it must run after
 * the layout has been set. The two-argument form accepts any root view. Each lookup is required:
 * ButterKnife throws if an id is absent or the view is not of the expected type. unbind nulls the
 * same five fields and may succeed only once.
 */
package com.jaltara.yumingshi.ui.activity.shopping.fenlei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.shopping.verticaltablayout.VerticalTabLayout;
import com.selvonix.wlwsdk.widge.EmptyLayout;

public class FenleiActivity_ViewBinding implements Unbinder {
  private FenleiActivity target;

  @UiThread
  public FenleiActivity_ViewBinding(FenleiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenleiActivity_ViewBinding(FenleiActivity target, View source) {
    this.target = target;

    target.toptitle_more_img = Utils.findRequiredViewAsType(source, R.id.toptitle_more_img, "field 'toptitle_more_img'", ImageView.class);
    // The field name and the id differ here: the field tablayout is filled from the view whose id
    // is tablayout0.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout0, "field 'tablayout'", VerticalTabLayout.class);
    target.rv_shouye_liebiao_zhanshi = Utils.findRequiredViewAsType(source, R.id.rv_shouye_liebiao_zhanshi, "field 'rv_shouye_liebiao_zhanshi'", RecyclerView.class);
    target.emptylayout_fenlei_shangpin = Utils.findRequiredViewAsType(source, R.id.emptylayout_fenlei_shangpin, "field 'emptylayout_fenlei_shangpin'", EmptyLayout.class);
    target.emptylayout_fenlei_liebiao = Utils.findRequiredViewAsType(source, R.id.emptylayout_fenlei_liebiao, "field 'emptylayout_fenlei_liebiao'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenleiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above instead of
    // silently running again.
    this.target = null;

    target.toptitle_more_img = null;
    target.tablayout = null;
    target.rv_shouye_liebiao_zhanshi = null;
    target.emptylayout_fenlei_shangpin = null;
    target.emptylayout_fenlei_liebiao = null;
  }
}
