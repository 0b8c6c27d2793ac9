/*
 * Binds the three views of the WuLiuMessageActivity layout to that activity's fields and clears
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

public class WuLiuMessageActivity_ViewBinding implements Unbinder {
  private WuLiuMessageActivity target;

  @UiThread
  public WuLiuMessageActivity_ViewBinding(WuLiuMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WuLiuMessageActivity_ViewBinding(WuLiuMessageActivity target, View source) {
    this.target = target;

    // The Butter Knife helper throws if the id is missing or the view is not of the given type.
    // The quoted field name appears in that error message.
    target.lvWuLiuMessage = Utils.findRequiredViewAsType(source, R.id.lv_wuliu_message,
        "field 'lvWuLiuMessage'", ListView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'",
        TextView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'",
        LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WuLiuMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a second unbind call throws instead
    // of running again.
    this.target = null;

    target.lvWuLiuMessage = null;
    target.tvNodata = null;
    target.llNodata = null;
  }
}
