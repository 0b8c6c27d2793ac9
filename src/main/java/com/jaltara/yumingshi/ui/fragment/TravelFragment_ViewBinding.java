/*
 * Binds the four views of TravelFragment's layout into its fields and sends debounced clicks on
 * iv_btn to onViewClicked. A missing or wrongly typed view makes ButterKnife's Utils throw with
 * the quoted description. unbind clears the fields and the click listener, and it may run only
 * once.
 */
package com.jaltara.yumingshi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.CircleTextProgressbar;

public class TravelFragment_ViewBinding implements Unbinder {
  private TravelFragment target;

  private View viewIvBtn;

  @UiThread
  public TravelFragment_ViewBinding(final TravelFragment target, View source) {
    this.target = target;

    View view;
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn, "field 'ivBtn' and method 'onViewClicked'");
    target.ivBtn = Utils.castView(view, R.id.iv_btn, "field 'ivBtn'", ImageView.class);
    // Kept here so that unbind can still remove the listener after target.ivBtn has been nulled.
    viewIvBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", CircleTextProgressbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind call throws at the guard above.
    this.target = null;

    target.ivContent = null;
    target.ivBg = null;
    target.ivBtn = null;
    target.progressbar = null;

    // Removing the listener drops the anonymous object that captures target.
    viewIvBtn.setOnClickListener(null);
    viewIvBtn = null;
  }
}
