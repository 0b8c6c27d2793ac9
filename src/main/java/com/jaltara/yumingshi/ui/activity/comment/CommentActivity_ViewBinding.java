/*
 * Connects CommentActivity to its views. It finds the ListView and the submit button under a root
 * view, puts the list into the activity field, and routes debounced button clicks to
 * onViewClicked.
 */
package com.jaltara.yumingshi.ui.activity.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View view2131231231;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if the id is missing from the layout.
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lvComment'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onViewClicked'");
    view2131231231 = view;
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
    CommentActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvComment = null;

    // Clears the click listener so the button no longer calls into the activity.
    view2131231231.setOnClickListener(null);
    view2131231231 = null;
  }
}
