/*
 * Binds the four profile views of EditDataActivity by id and routes a click on any of them to its
 * onViewClicked, then releases the views and listeners on unbind.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/**
 * 功能：编辑个人资料页的视图绑定
 */
public class EditDataActivity_ViewBinding implements Unbinder {
  private EditDataActivity target;

  private View headView;
  private View nicknameView;
  private View sexView;
  private View signatureView;

  @UiThread
  public EditDataActivity_ViewBinding(EditDataActivity target) {
    // The activity constructor looks up views from the window's decor view, so setContentView must
    // have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDataActivity_ViewBinding(final EditDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout. The description string names
    // the field and method so that failure points to what needed the view.
    view = Utils.findRequiredView(source, R.id.activity_edit_data_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.activity_edit_data_head, "field 'ivHead'", ImageView.class);
    headView = view;
    // The debouncing listener drops a click that follows too closely on another, which keeps a
    // double tap from opening two pickers or editors.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_edit_data_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(view, R.id.activity_edit_data_nickname, "field 'tvNickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_edit_data_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.activity_edit_data_sex, "field 'tvSex'", TextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_edit_data_signature, "field 'tvSignature' and method 'onViewClicked'");
    target.tvSignature = Utils.castView(view, R.id.activity_edit_data_signature, "field 'tvSignature'", TextView.class);
    signatureView = view;
    // All four views share one handler, and it tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDataActivity target = this.target;
    // A second unbind throws here because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.tvSex = null;
    target.tvSignature = null;

    // Each stored view has its listener removed, so the view no longer holds a reference back to
    // the activity through the listener.
    headView.setOnClickListener(null);
    headView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    signatureView.setOnClickListener(null);
    signatureView = null;
  }
}
