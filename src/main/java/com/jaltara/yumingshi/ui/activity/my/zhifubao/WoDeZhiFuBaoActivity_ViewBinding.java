/*
 * Binds WoDeZhiFuBaoActivity's account ListView with ButterKnife. It has no click bindings, so
 * unbind only clears that field and throws on a second call.
 */
package com.jaltara.yumingshi.ui.activity.my.zhifubao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class WoDeZhiFuBaoActivity_ViewBinding implements Unbinder {
  private WoDeZhiFuBaoActivity target;

  @UiThread
  public WoDeZhiFuBaoActivity_ViewBinding(WoDeZhiFuBaoActivity target) {
    // Searches the decor view, so the activity's layout must already contain lv_my_zhifubao, or
    // the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDeZhiFuBaoActivity_ViewBinding(WoDeZhiFuBaoActivity target, View source) {
    this.target = target;

    target.lvMyzhifubao = Utils.findRequiredViewAsType(source, R.id.lv_my_zhifubao, "field 'lvMyzhifubao'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDeZhiFuBaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as spent.
    this.target = null;

    target.lvMyzhifubao = null;
  }
}
