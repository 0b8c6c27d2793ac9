/*
 * Binds RequestLossActivity's account field and submit button through ButterKnife, and undoes both
 * in unbind so the activity holds no views after teardown.
 */
package com.jaltara.yumingshi.ui.activity.problem.loss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class RequestLossActivity_ViewBinding implements Unbinder {
  private RequestLossActivity target;

  private View view2131231097;

  @UiThread
  public RequestLossActivity_ViewBinding(RequestLossActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestLossActivity_ViewBinding(final RequestLossActivity target, View source) {
    this.target = target;

    View view;
    // Casts the found view to EditText, failing with the field name if the id is missing or the
    // view has another type.
    target.mAccountNum = Utils.findRequiredViewAsType(source, R.id.activity_request_loss_account_num, "field 'mAccountNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_request_loss_btn, "method 'onViewClicked'");
    view2131231097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the activity's view field can still
    // be nulled below.
    RequestLossActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountNum = null;

    view2131231097.setOnClickListener(null);
    view2131231097 = null;
  }
}
