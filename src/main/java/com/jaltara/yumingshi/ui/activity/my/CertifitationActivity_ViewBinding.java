/*
 * ButterKnife binder for CertifitationActivity. The constructor looks up ivPic, etName and etNum
 * in the layout. It sends clicks on iv_pic and btn_submit to onViewClicked. unbind undoes the
 * work: it clears the fields and listeners and drops the held views.
 */
package com.jaltara.yumingshi.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class CertifitationActivity_ViewBinding implements Unbinder {
  private CertifitationActivity target;

  private View ivPicView;
  private View btnSubmitView;

  @UiThread
  public CertifitationActivity_ViewBinding(
      CertifitationActivity target) {
    // With no root view given, the window's decor view is used, so every view in the activity
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertifitationActivity_ViewBinding(final CertifitationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    ivPicView = view;
    // DebouncingOnClickListener ignores a second tap that comes in quickly, so a double tap cannot
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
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
    CertifitationActivity target = this.target;
    // target is set to null on the first call, so a second unbind fails fast instead of clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.etName = null;
    target.etNum = null;

    // Listeners are removed and views dropped so the binder no longer holds the activity's views.
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
