/*
 * Finds the activity's views by id and assigns them to its bound fields. It attaches debounced
 * click listeners to the top picture, the complete button and the explain text, each forwarding to
 * onViewClicked. The views that carry listeners are kept in fields so unbind can detach them.
 * unbind clears the fields and listeners and may run only once; a second call throws.
 */
package com.jaltara.yumingshi.ui.activity.guid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class HomeGuidSonActivity_ViewBinding implements Unbinder {
  private HomeGuidSonActivity target;

  @UiThread
  public HomeGuidSonActivity_ViewBinding(HomeGuidSonActivity target) {
    // The one-argument form searches the window's decor view, so ids are looked up across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeGuidSonActivity_ViewBinding(HomeGuidSonActivity target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    View view;
    // This view is both a bound field and a click target, so it is found once as a plain View and
    // then cast, instead of using findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'ivPic2' and method 'onViewClicked'");
    target.ivPic2 = Utils.castView(view, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
    // Kept so unbind can later remove this view's listener.
    view2131232087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clComplete = Utils.findRequiredViewAsType(source, R.id.cl_complete, "field 'clComplete'", ConstraintLayout.class);
    target.checkboxRead = Utils.findRequiredViewAsType(source, R.id.checkbox_read, "field 'checkboxRead'", CheckBox.class);
    // The complete button and the explain text get no field; they are looked up only to receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    view2131231233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onViewClicked'");
    view2131233009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGuidSonActivity target = this.target;
    // A null target means unbind has already run, so a repeat call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.ivPic2 = null;
    target.clComplete = null;
    target.checkboxRead = null;

    // Clearing each listener drops its reference to the activity held through target.
    view2131232087.setOnClickListener(null);
    view2131232087 = null;
    view2131231233.setOnClickListener(null);
    view2131231233 = null;
    view2131233009.setOnClickListener(null);
    view2131233009 = null;
  }

  private View view2131232087;

  private View view2131231233;

  private View view2131233009;
}
