/*
 * Binds the list view with id lv_lingqu_youhuiquan into the activity's lvLingquYouhuiquan field on
 * construction, and sets that field back to null on unbind. The binding holds the activity
 * reference only between those two calls.
 */
package com.jaltara.yumingshi.ui.activity.my.youhuiquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class LingQuYouHuiQuanActivity_ViewBinding implements Unbinder {
  private LingQuYouHuiQuanActivity target;

  @UiThread
  public LingQuYouHuiQuanActivity_ViewBinding(LingQuYouHuiQuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LingQuYouHuiQuanActivity_ViewBinding(LingQuYouHuiQuanActivity target, View source) {
    this.target = target;

    target.lvLingquYouhuiquan = Utils.findRequiredViewAsType(source, R.id.lv_lingqu_youhuiquan, "field 'lvLingquYouhuiquan'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LingQuYouHuiQuanActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvLingquYouhuiquan = null;
  }
}
