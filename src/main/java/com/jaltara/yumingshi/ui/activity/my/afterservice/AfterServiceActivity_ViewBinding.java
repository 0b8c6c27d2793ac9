/*
 * Connects AfterServiceActivity to its layout. The constructor looks up the radio group and the
 * pager by id and stores them in the activity's fields. It also routes clicks on the back icon to
 * onViewClicked through a DebouncingOnClickListener. unbind undoes all of this and may be called
 * only once.
 */
package com.jaltara.yumingshi.ui.activity.my.afterservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;

public class AfterServiceActivity_ViewBinding implements Unbinder {
  private AfterServiceActivity target;

  /**
   * Kept so unbind can detach the click listener from the back icon.
   */
  private View view2131232130;

  @UiThread
  public AfterServiceActivity_ViewBinding(AfterServiceActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterServiceActivity_ViewBinding(final AfterServiceActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, fails at once with an exception that names the
    // field.
    target.rgAfterService = Utils.findRequiredViewAsType(source, R.id.rg_after_service, "field 'rgAfterService'", RadioGroup.class);
    target.vpAfterServicePage = Utils.findRequiredViewAsType(source, R.id.vp_after_service_page, "field 'vpAfterServicePage'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    view2131232130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterServiceActivity target = this.target;
    // target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgAfterService = null;
    target.vpAfterServicePage = null;

    view2131232130.setOnClickListener(null);
    view2131232130 = null;
  }
}
