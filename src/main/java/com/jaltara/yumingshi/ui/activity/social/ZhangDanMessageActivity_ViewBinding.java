/*
 * Binds the three views of the ZhangDanMessageActivity layout to that activity's fields and clears
 * them again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root.
 */
package com.jaltara.yumingshi.ui.activity.social;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class ZhangDanMessageActivity_ViewBinding implements Unbinder {
  private ZhangDanMessageActivity target;

  @UiThread
  public ZhangDanMessageActivity_ViewBinding(ZhangDanMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhangDanMessageActivity_ViewBinding(ZhangDanMessageActivity target, View source) {
    this.target = target;

    // lvMessage is found by the lv_wuliu_message id, so the list view is looked up under that id.
    // Like the other lookups, this throws if the view is missing or has another type.
    target.lvMessage = Utils.findRequiredViewAsType(source, R.id.lv_wuliu_message,
        "field 'lvMessage'", ListView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'",
        TextView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'",
        LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhangDanMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw "Bindings already cleared." instead of
    // clearing the fields twice.
    this.target = null;

    target.lvMessage = null;
    target.tvNodata = null;
    target.llNodata = null;
  }
}
