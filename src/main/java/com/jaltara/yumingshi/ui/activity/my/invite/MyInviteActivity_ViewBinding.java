/*
 * Binds MyInviteActivity's head image, name, account and invite-text views to its fields, and
 * routes clicks on the invite button to onViewClicked. unbind nulls those fields, removes the
 * listener, and throws if called a second time.
 */
package com.jaltara.yumingshi.ui.activity.my.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class MyInviteActivity_ViewBinding implements Unbinder {
  private MyInviteActivity target;

  /**
   * Only the button is kept, since it is the sole view given a listener that unbind must detach.
   */
  private View view2131230981;

  @UiThread
  public MyInviteActivity_ViewBinding(MyInviteActivity target) {
    // Searches for ids under the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInviteActivity_ViewBinding(final MyInviteActivity target, View source) {
    this.target = target;

    View view;
    target.mHead = Utils.findRequiredViewAsType(source, R.id.activity_my_invite_head, "field 'mHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.activity_my_invite_name, "field 'mName'", TextView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.activity_my_invite_account, "field 'mAccount'", TextView.class);
    target.tvInviteText = Utils.findRequiredViewAsType(source, R.id.tv_invite_text, "field 'tvInviteText'", TextView.class);
    // The button has no field of its own; it is looked up only to attach the click handler, and
    // binding fails if it is absent.
    view = Utils.findRequiredView(source, R.id.activity_my_invite_btn, "method 'onViewClicked'");
    view2131230981 = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled.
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
    MyInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as released for the check above.
    this.target = null;

    target.mHead = null;
    target.mName = null;
    target.mAccount = null;
    target.tvInviteText = null;

    view2131230981.setOnClickListener(null);
    view2131230981 = null;
  }
}
