/*
 * Looks up FenXiangEWeiMaActivity's image and text views, stores them in its fields, and sends
 * clicks on two layout rows to the activity's single onClick. The constructors do all lookups at
 * once, and any missing or wrongly typed view stops binding with an exception. unbind reverses
 * this: it nulls the fields and removes both click listeners, and it works only once.
 */
package com.jaltara.yumingshi.ui.activity.my.ziliao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class FenXiangEWeiMaActivity_ViewBinding implements Unbinder {
  private FenXiangEWeiMaActivity target;

  private View view2131232480;

  private View view2131232479;

  @UiThread
  public FenXiangEWeiMaActivity_ViewBinding(FenXiangEWeiMaActivity target) {
    // Searching from the window's decor view means the activity's content view must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenXiangEWeiMaActivity_ViewBinding(final FenXiangEWeiMaActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not the given class; the
    // quoted text names the field in that error.
    target.ivEwmTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_ewm_touxiang, "field 'ivEwmTouxiang'", ImageView.class);
    target.tvEwmName = Utils.findRequiredViewAsType(source, R.id.tv_ewm_name, "field 'tvEwmName'", TextView.class);
    target.tvEwmNum = Utils.findRequiredViewAsType(source, R.id.tv_ewm_num, "field 'tvEwmNum'", TextView.class);
    target.ivEwm = Utils.findRequiredViewAsType(source, R.id.iv_ewm, "field 'ivEwm'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_ewm_weixin, "method 'onClick'");
    // The view is kept here only so unbind can remove its listener later.
    view2131232480 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Both rows call the same onClick, which has to tell them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.rl_ewm_pengyouquan, "method 'onClick'");
    view2131232479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FenXiangEWeiMaActivity target = this.target;
    // Nulling target marks the binding as used up, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEwmTouxiang = null;
    target.tvEwmName = null;
    target.tvEwmNum = null;
    target.ivEwm = null;
    target.ivSex = null;

    // Clearing listeners drops the anonymous listeners' hold on the activity.
    view2131232480.setOnClickListener(null);
    view2131232480 = null;
    view2131232479.setOnClickListener(null);
    view2131232479 = null;
  }
}
