/*
 * Connects OilConvertVolumeActivity to its layout. It stores the type chooser, balance,
 * minimum-spend, amount and note views in the activity. It routes clicks on the type chooser, the
 * title-bar action and the confirm button to target.onViewClicked through debounced listeners.
 * Those three click views are kept in fields so unbind can detach their listeners; unbind also
 * clears the activity fields and throws if run a second time.
 */
package com.jaltara.yumingshi.ui.activity.my.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class OilConvertVolumeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null value marks the binding as
   * released.
   */
  private OilConvertVolumeActivity target;

  private View view2131231031;

  private View view2131232835;

  private View view2131231030;

  @UiThread
  public OilConvertVolumeActivity_ViewBinding(OilConvertVolumeActivity target) {
    // Searches from the decor view, so the layout must be attached before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilConvertVolumeActivity_ViewBinding(final OilConvertVolumeActivity target, View source) {
    this.target = target;

    View view;
    // The chooser is both a field and a click target, so one lookup feeds both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.activity_oil_convert_volume_choose_type, "field 'mChooseType' and method 'onViewClicked'");
    target.mChooseType = Utils.castView(view, R.id.activity_oil_convert_volume_choose_type, "field 'mChooseType'", TextView.class);
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAccountMoney = Utils.findRequiredViewAsType(source, R.id.activity_oil_convert_volume_account_money, "field 'mAccountMoney'", TextView.class);
    target.mReachMoney = Utils.findRequiredViewAsType(source, R.id.activity_oil_convert_volume_reach_money, "field 'mReachMoney'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.activity_oil_convert_volume_money, "field 'mMoney'", EditText.class);
    target.mPs = Utils.findRequiredViewAsType(source, R.id.activity_oil_convert_volume_ps, "field 'mPs'", TextView.class);
    // A view with this id must exist or construction throws, since findRequiredView allows no
    // missing view.
    view = Utils.findRequiredView(source, R.id.toptitle_more, "method 'onViewClicked'");
    view2131232835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_oil_convert_volume_btn, "method 'onViewClicked'");
    view2131231030 = view;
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
    OilConvertVolumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseType = null;
    target.mAccountMoney = null;
    target.mReachMoney = null;
    target.mMoney = null;
    target.mPs = null;

    // Detaching the listeners drops their reference to the activity, which each anonymous listener
    // captures.
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131232835.setOnClickListener(null);
    view2131232835 = null;
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
  }
}
