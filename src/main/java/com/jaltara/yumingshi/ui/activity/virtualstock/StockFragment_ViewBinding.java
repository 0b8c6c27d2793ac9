/*
 * Connects StockFragment's three image fields and its button handler to views in the fragment's
 * inflated layout, and undoes that in unbind. The constructor looks up each required view by id
 * and fails, naming the quoted field or method, if one is missing. The button view is kept so
 * unbind can remove its listener. unbind clears the fields and works once.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class StockFragment_ViewBinding implements Unbinder {
  private StockFragment target;

  private View view2131231983;

  /**
   * Only the source-view constructor exists, which matches ButterKnife.bind(this, inflate) in
   * StockFragment.onCreateView.
   */
  @UiThread
  public StockFragment_ViewBinding(final StockFragment target, View source) {
    this.target = target;

    View view;
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // iv_btn is both a field and a click target, so it is found once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_btn, "field 'ivBtn' and method 'onViewClicked'");
    target.ivBtn = Utils.castView(view, R.id.iv_btn, "field 'ivBtn'", ImageView.class);
    view2131231983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockFragment target = this.target;
    // Calling unbind a second time finds a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContent = null;
    target.ivBg = null;
    target.ivBtn = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view2131231983.setOnClickListener(null);
    view2131231983 = null;
  }
}
