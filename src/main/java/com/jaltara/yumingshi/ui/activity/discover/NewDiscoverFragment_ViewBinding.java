/*
 * Connects NewDiscoverFragment's tab bar and pager fields to views found under the given root and
 * clears them on unbind; the fragment obtains it through ButterKnife.bind in onCreateView.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;

public class NewDiscoverFragment_ViewBinding implements Unbinder {
  private NewDiscoverFragment target;

  @UiThread
  public NewDiscoverFragment_ViewBinding(NewDiscoverFragment target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.fragment_new_discover_tab, "field 'mTab'", SlidingTabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.fragment_new_discover_view_page, "field 'mViewPage'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDiscoverFragment target = this.target;
    // A second unbind throws, so the fragment must call it once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mViewPage = null;
  }
}
