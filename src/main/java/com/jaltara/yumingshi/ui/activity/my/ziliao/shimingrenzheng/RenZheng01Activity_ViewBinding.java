/*
 * Binds RenZheng01Activity's two text inputs and its button to the layout with Butter Knife. The
 * button is stored in a field and also gets a debounced click listener that forwards to the
 * activity's onClick. unbind undoes both steps and may run only once.
 */
package com.jaltara.yumingshi.ui.activity.my.ziliao.shimingrenzheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class RenZheng01Activity_ViewBinding implements Unbinder {
  private RenZheng01Activity target;

  private View view2131231276;

  @UiThread
  public RenZheng01Activity_ViewBinding(RenZheng01Activity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenZheng01Activity_ViewBinding(final RenZheng01Activity target, View source) {
    this.target = target;

    View view;
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mEtSFZNum = Utils.findRequiredViewAsType(source, R.id.et_sfz_num, "field 'mEtSFZNum'", EditText.class);
    // The description names both the field and the method, so a missing btn_next reports both in
    // its exception.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btuNext' and method 'onClick'");
    target.btuNext = Utils.castView(view, R.id.btn_next, "field 'btuNext'", Button.class);
    view2131231276 = view;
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
    RenZheng01Activity target = this.target;
    // A null target means unbind has already run, and a second call throws instead of doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEtRealName = null;
    target.mEtSFZNum = null;
    target.btuNext = null;

    // Removing the listener drops its captured reference to the activity.
    view2131231276.setOnClickListener(null);
    view2131231276 = null;
  }
}
