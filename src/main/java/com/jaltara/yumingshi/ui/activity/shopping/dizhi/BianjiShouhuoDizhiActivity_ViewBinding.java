/*
 * Finds seven views in the edit-address activity's layout and stores them in its fields. Clicks on
 * three of those views (the area text, the default-address row and the save button) are routed to
 * the activity's single onClick. unbind later clears the fields and removes the listeners. It can
 * run only once.
 */
package com.jaltara.yumingshi.ui.activity.shopping.dizhi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class BianjiShouhuoDizhiActivity_ViewBinding implements Unbinder {
  private BianjiShouhuoDizhiActivity target;

  /**
   * Kept only so unbind can detach the listener; the two fields below serve the same role for the
   * other two clickable views.
   */
  private View view2131233310;

  private View view2131232561;

  private View view2131231293;

  @UiThread
  public BianjiShouhuoDizhiActivity_ViewBinding(BianjiShouhuoDizhiActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found from it; the content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BianjiShouhuoDizhiActivity_ViewBinding(final BianjiShouhuoDizhiActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view has another type, the lookup throws an exception naming this
    // field, so a layout change fails here rather than later.
    target.mEtShouhuorenName = Utils.findRequiredViewAsType(source, R.id.et_shouhuoren_name, "field 'mEtShouhuorenName'", EditText.class);
    target.mEtShouhuorenPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_shouhuoren_phonenum, "field 'mEtShouhuorenPhoneNum'", EditText.class);
    // Clickable views are fetched as a plain View first, so the same reference can be cast into
    // the field and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_shouhuoren_area, "field 'mTvShouhuorenArea' and method 'onClick'");
    target.mTvShouhuorenArea = Utils.castView(view, R.id.tv_shouhuoren_area, "field 'mTvShouhuorenArea'", TextView.class);
    view2131233310 = view;
    // DebouncingOnClickListener drops further clicks until the main thread's next turn, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'mEtAddressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_set_default_address, "field 'mRlSetDefaultAddress' and method 'onClick'");
    target.mRlSetDefaultAddress = Utils.castView(view, R.id.rl_set_default_address, "field 'mRlSetDefaultAddress'", RelativeLayout.class);
    view2131232561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCbSetDefault = Utils.findRequiredViewAsType(source, R.id.cb_set_default, "field 'mCbSetDefault'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClick'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    view2131231293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BianjiShouhuoDizhiActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtShouhuorenName = null;
    target.mEtShouhuorenPhoneNum = null;
    target.mTvShouhuorenArea = null;
    target.mEtAddressDetail = null;
    target.mRlSetDefaultAddress = null;
    target.mCbSetDefault = null;
    target.mBtnSave = null;

    // Each listener captures target, so clearing it removes the views' last reference to the
    // activity.
    view2131233310.setOnClickListener(null);
    view2131233310 = null;
    view2131232561.setOnClickListener(null);
    view2131232561 = null;
    view2131231293.setOnClickListener(null);
    view2131231293 = null;
  }
}
