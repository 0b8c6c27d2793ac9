/*
 * Connects ChooseTakePVActivity to its layout by filling in the introduction image field. Both
 * buttons call onViewClicked with the tapped view, and the activity tells them apart by id. unbind
 * clears the field and the listeners and may run only once.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class ChooseTakePVActivity_ViewBinding implements Unbinder {
  @UiThread
  public ChooseTakePVActivity_ViewBinding(ChooseTakePVActivity target) {
    // The decor view is the root, so ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTakePVActivity_ViewBinding(final ChooseTakePVActivity target, View source) {
    this.target = target;

    // Throws if the image view is missing or is not an ImageView.
    target.ivVideoText = Utils.findRequiredViewAsType(source, R.id.iv_video_text, "field 'ivVideoText'", ImageView.class);
    viewBtn1 = Utils.findRequiredView(source, R.id.btn_1, "method 'onViewClicked'");
    // Debounced, so rapid repeated taps lead to a single handler call.
    viewBtn1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewBtn2 = Utils.findRequiredView(source, R.id.btn_2, "method 'onViewClicked'");
    // Second button goes to the same handler; the activity treats both ids alike.
    viewBtn2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTakePVActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoText = null;

    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
    viewBtn2.setOnClickListener(null);
    viewBtn2 = null;
  }

  private ChooseTakePVActivity target;

  private View viewBtn1;
  private View viewBtn2;
}
