/*
 * Binds lvCountryList to the lv_country_list view, searching the window's decor view when no
 * source is given, and nulls it on unbind.
 */
package com.jaltara.yumingshi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class CountryListActivity_ViewBinding implements Unbinder {
  private CountryListActivity target;

  @UiThread
  public CountryListActivity_ViewBinding(CountryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryListActivity_ViewBinding(CountryListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks this id or the view is not a ListView.
    target.lvCountryList = Utils.findRequiredViewAsType(source, R.id.lv_country_list, "field 'lvCountryList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryListActivity target = this.target;
    // unbind works once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCountryList = null;
  }
}
