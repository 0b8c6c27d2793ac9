/*
 * Wires GroupFileActivity's upload button. It finds the button by id in the root view, stores it
 * in btnUpload, and routes its clicks through a debouncing listener to onViewClicked. The view is
 * also kept here so unbind can detach the listener after clearing the activity's field.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class GroupFileActivity_ViewBinding implements Unbinder {
  private GroupFileActivity target;

  private View btnUploadView;

  @UiThread
  public GroupFileActivity_ViewBinding(GroupFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupFileActivity_ViewBinding(final GroupFileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    btnUploadView = view;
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
    GroupFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnUpload = null;

    // Removing the listener drops its reference to the activity, so the unbound activity can no
    // longer be reached through the button.
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
  }
}
