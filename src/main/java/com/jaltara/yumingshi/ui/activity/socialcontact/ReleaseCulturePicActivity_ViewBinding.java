/*
 * Connects ReleaseCulturePicActivity's annotated fields to views in its layout and routes taps on
 * tv_type and btn_release to onViewClicked through debouncing listeners. unbind undoes all of
 * this: it nulls the fields, detaches both listeners, and refuses to run twice.
 */
package com.jaltara.yumingshi.ui.activity.socialcontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class ReleaseCulturePicActivity_ViewBinding implements Unbinder {
  private ReleaseCulturePicActivity target;

  private View view2131233343;

  private View view2131231292;

  @UiThread
  public ReleaseCulturePicActivity_ViewBinding(ReleaseCulturePicActivity target) {
    // With no root view given, the activity window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseCulturePicActivity_ViewBinding(final ReleaseCulturePicActivity target,
      View source) {
    this.target = target;

    // A required lookup fails with an exception if the id is absent or the view has the wrong
    // type, so a layout mismatch shows up at bind time.
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    // Keeps the clickable view so unbind can detach its listener later.
    view2131233343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    // btn_release gets only a click handler; no field is assigned for it.
    view = Utils.findRequiredView(source, R.id.btn_release, "method 'onViewClicked'");
    view2131231292 = view;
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
    ReleaseCulturePicActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPic = null;
    target.tvType = null;
    target.etTitle = null;
    target.etContent = null;
    target.llType = null;

    // Detaching the listeners stops the views from calling back into an activity whose bindings
    // have been cleared.
    view2131233343.setOnClickListener(null);
    view2131233343 = null;
    view2131231292.setOnClickListener(null);
    view2131231292 = null;
  }
}
