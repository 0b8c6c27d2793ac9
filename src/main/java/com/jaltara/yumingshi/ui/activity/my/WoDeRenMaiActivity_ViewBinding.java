/*
 * Binds three contact TextViews of a WoDeRenMaiActivity by id and clears them on unbind. No click
 * handlers are attached, so unbinding only nulls fields.
 */
package com.jaltara.yumingshi.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class WoDeRenMaiActivity_ViewBinding implements Unbinder {
  private WoDeRenMaiActivity target;

  @UiThread
  public WoDeRenMaiActivity_ViewBinding(WoDeRenMaiActivity activity) {
    // Uses the window's decor view as the search root, which holds these views only once the
    // activity's layout has been set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WoDeRenMaiActivity_ViewBinding(WoDeRenMaiActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // is not a TextView.
    target.mTvContactsName = Utils.findRequiredViewAsType(source, R.id.tv_contacts_name, "field 'mTvContactsName'", TextView.class);
    target.mTvContactsPhone = Utils.findRequiredViewAsType(source, R.id.tv_contacts_phone, "field 'mTvContactsPhone'", TextView.class);
    target.mTvContactsState = Utils.findRequiredViewAsType(source, R.id.tv_contacts_state, "field 'mTvContactsState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDeRenMaiActivity target = this.target;
    // A second unbind throws here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContactsName = null;
    target.mTvContactsPhone = null;
    target.mTvContactsState = null;
  }
}
