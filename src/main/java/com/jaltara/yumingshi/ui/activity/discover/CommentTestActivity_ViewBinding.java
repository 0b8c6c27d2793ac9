/*
 * Binds CommentTestActivity's keyboard-aware root layout to its field and sends clicks on the
 * button to the no-argument onViewClicked. unbind clears both and throws if it is called a second
 * time.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.widget.comment.KeyboardLayout;

public class CommentTestActivity_ViewBinding implements Unbinder {
  @UiThread
  public CommentTestActivity_ViewBinding(CommentTestActivity target) {
    // The decor view is the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentTestActivity_ViewBinding(final CommentTestActivity target, View source) {
    this.target = target;

    // Throws if the root view is missing or is not a KeyboardLayout.
    target.keyboardLayoutRoot = Utils.findRequiredViewAsType(source, R.id.keyboardLayout_root, "field 'keyboardLayoutRoot'", KeyboardLayout.class);
    viewBtn = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    // Debounced, so repeated fast taps open the popup once; the clicked view is not passed on.
    viewBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyboardLayoutRoot = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }

  private CommentTestActivity target;

  private View viewBtn;
}
