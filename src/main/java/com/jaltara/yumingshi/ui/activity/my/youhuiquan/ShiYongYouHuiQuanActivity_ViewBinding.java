/*
 * Looks up one list view and two text views in the given root view and stores them in the
 * activity's fields. Clicks on the back view go to the activity's onClick through a debouncing
 * listener. The back view is kept in a field so unbind can detach its listener after nulling the
 * view fields. Because unbind clears the activity reference first, it works only once.
 */
package com.jaltara.yumingshi.ui.activity.my.youhuiquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class ShiYongYouHuiQuanActivity_ViewBinding implements Unbinder {
  private ShiYongYouHuiQuanActivity target;

  private View toptitleBackView;

  @UiThread
  public ShiYongYouHuiQuanActivity_ViewBinding(ShiYongYouHuiQuanActivity target) {
    // With no root view given, the lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiYongYouHuiQuanActivity_ViewBinding(final ShiYongYouHuiQuanActivity target,
      View source) {
    this.target = target;

    View view;
    target.lvShiyongYouhuiquan = Utils.findRequiredViewAsType(source, R.id.lv_shiyong_youhuiquan, "field 'lvShiyongYouhuiquan'", ListView.class);
    target.btShenqingShouhou = Utils.findRequiredViewAsType(source, R.id.bt_apply_shouhou, "field 'btShenqingShouhou'", TextView.class);
    target.btShenqingJilu = Utils.findRequiredViewAsType(source, R.id.bt_apply_jilu, "field 'btShenqingJilu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toptitle_back, "method 'onClick'");
    toptitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiYongYouHuiQuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvShiyongYouhuiquan = null;
    target.btShenqingShouhou = null;
    target.btShenqingJilu = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    toptitleBackView.setOnClickListener(null);
    toptitleBackView = null;
  }
}
