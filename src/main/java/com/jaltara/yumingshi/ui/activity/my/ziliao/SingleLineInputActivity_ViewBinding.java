/*
 * Binds SingleLineInputActivity's input field, delete icon, top-bar text and three more text views
 * to its fields, and sends clicks on the delete icon and the top-bar text to the activity's
 * onClick. Both clickable views are also stored in fields, so each is found once, cast for the
 * field and reused for the listener. Every lookup is required, so a layout without one of these
 * ids fails at bind time. unbind nulls all six fields and removes both listeners, and it can run
 * only once.
 */
package com.jaltara.yumingshi.ui.activity.my.ziliao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class SingleLineInputActivity_ViewBinding implements Unbinder {
  private SingleLineInputActivity target;

  private View view2131232004;

  private View view2131232835;

  @UiThread
  public SingleLineInputActivity_ViewBinding(SingleLineInputActivity target) {
    // The decor view is only searchable after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleLineInputActivity_ViewBinding(final SingleLineInputActivity target, View source) {
    this.target = target;

    View view;
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    // One lookup serves both the field and the listener; the description names both uses so an
    // error reports each.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    // castView throws, naming mTvRight's sibling field mIvDelete, if the found view is not an
    // ImageView.
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    // Kept so unbind can detach the listener without searching again.
    view2131232004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The top-bar view with id toptitle_more must be a TextView for the cast below to pass.
    view = Utils.findRequiredView(source, R.id.toptitle_more, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.toptitle_more, "field 'mTvRight'", TextView.class);
    view2131232835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views that take no clicks use the combined find-and-cast in one call.
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleLineInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw above instead of clearing fields twice.
    this.target = null;

    target.mEtInput = null;
    target.mIvDelete = null;
    target.mTvRight = null;
    target.mTvSum = null;
    target.mTvNum = null;
    target.mTvExplain = null;

    // Removing listeners releases the listeners' reference to the activity held by these views.
    view2131232004.setOnClickListener(null);
    view2131232004 = null;
    view2131232835.setOnClickListener(null);
    view2131232835 = null;
  }
}
