/*
 * Connects CultureActivity's annotated fields to views in its layout and routes clicks on
 * tv_release to onViewClicked. The one-argument constructor uses the window's decor view as the
 * lookup root. unbind clears the fields and removes the click listener, and a second call throws
 * IllegalStateException.
 */
package com.jaltara.yumingshi.ui.activity.socialcontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaltara.yumingshi.R;

public class CultureActivity_ViewBinding implements Unbinder {
  private CultureActivity target;

  /**
   * Holds the release view so unbind can still remove its listener after target.tvRelease has been
   * nulled.
   */
  private View view2131233272;

  @UiThread
  public CultureActivity_ViewBinding(CultureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CultureActivity_ViewBinding(final CultureActivity target, View source) {
    this.target = target;

    View view;
    // Missing views or views of the wrong type make ButterKnife throw, so the layout must contain
    // all four ids.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    view2131233272 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens the release
    // flow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CultureActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPage = null;
    target.tvRelease = null;
    target.viewEmpty = null;

    view2131233272.setOnClickListener(null);
    view2131233272 = null;
  }
}
