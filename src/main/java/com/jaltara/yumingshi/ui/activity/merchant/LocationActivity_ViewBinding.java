/*
 * ButterKnife binder for LocationActivity. It binds the map view and the address text into the
 * activity and sends confirm-button taps to the activity's no-argument onViewClicked(). The button
 * is stored only here, not on the activity, so that unbind() can remove its listener.
 */
package com.jaltara.yumingshi.ui.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.jaltara.yumingshi.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  private View btnLocationConfirmView;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.tvLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'tvLocationAddress'", TextView.class);
    // Bound only for its click. The message names the method rather than a field because no
    // activity field receives this view.
    btnLocationConfirmView = Utils.findRequiredView(source, R.id.btn_location_confirm, "method 'onViewClicked'");
    btnLocationConfirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    // A second unbind() throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map = null;
    target.tvLocationAddress = null;

    btnLocationConfirmView.setOnClickListener(null);
    btnLocationConfirmView = null;
  }
}
