/*
 * Binds the views of UpgradeFacilitatorActivity to its fields and undoes that on unbind. The
 * constructor looks up each required view by id in the source view, casts it to the field's type,
 * and hooks the price row's clicks to onViewClicked. unbind clears the fields and detaches that
 * listener, and it may run only once.
 */
package com.jaltara.yumingshi.ui.activity.my.facilitator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class UpgradeFacilitatorActivity_ViewBinding implements Unbinder {
  private UpgradeFacilitatorActivity target;

  /**
   * Holds the price row so unbind can remove its click listener.
   */
  private View view2131231139;

  @UiThread
  public UpgradeFacilitatorActivity_ViewBinding(UpgradeFacilitatorActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeFacilitatorActivity_ViewBinding(final UpgradeFacilitatorActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.activity_upgrade_facilitator_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.activity_upgrade_facilitator_original_price, "field 'tvOriginalPrice'", TextView.class);
    // Fetched untyped first because the same view serves as the llPrice field and as the click
    // source; a missing view makes Utils throw with this description.
    view = Utils.findRequiredView(source, R.id.activity_upgrade_facilitator_ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.activity_upgrade_facilitator_ll_price, "field 'llPrice'", LinearLayout.class);
    view2131231139 = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mBg = Utils.findRequiredViewAsType(source, R.id.activity_upgrade_facilitator_bg, "field 'mBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeFacilitatorActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.llPrice = null;
    target.mBg = null;

    view2131231139.setOnClickListener(null);
    view2131231139 = null;
  }
}
