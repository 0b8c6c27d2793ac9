/*
 * Binds the tab strip and the pager of CityChoiceActivity by view id. On unbind it clears both
 * fields and drops the activity reference, and a second unbind throws because target is already
 * null.
 */
package com.jaltara.yumingshi.ui.activity.citychoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;

public class CityChoiceActivity_ViewBinding implements Unbinder {
  private CityChoiceActivity target;

  @UiThread
  public CityChoiceActivity_ViewBinding(CityChoiceActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's content
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityChoiceActivity_ViewBinding(CityChoiceActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view has another type.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SlidingTabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mViewPage'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mViewPage = null;
  }
}
