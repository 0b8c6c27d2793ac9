/*
 * Binds the views of GenghuanShoujiHaoma01Activity to its fields and sends clicks on the next and
 * untie buttons to its onClick, following ButterKnife's Unbinder contract. The constructor finds
 * each required view under the given root, casts it and stores it on the activity. It also keeps
 * the two clickable views here so that unbind can detach their listeners. unbind then clears every
 * field and can run only once.
 */
package com.jaltara.yumingshi.ui.activity.my.shezhi.guanlianshouji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class GenghuanShoujiHaoma01Activity_ViewBinding implements Unbinder {
  private GenghuanShoujiHaoma01Activity target;

  private View btnNextView;

  private View btnUntieView;

  @UiThread
  public GenghuanShoujiHaoma01Activity_ViewBinding(GenghuanShoujiHaoma01Activity target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // before this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenghuanShoujiHaoma01Activity_ViewBinding(final GenghuanShoujiHaoma01Activity target,
      View source) {
    this.target = target;

    View view;
    target.mTvOriginalPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_original_phonenum, "field 'mTvOriginalPhoneNum'", TextView.class);
    // The view is looked up without a cast first because it serves both the mBtnNext field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables itself, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvAccount = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'rvAccount'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The untie button has no field on the activity, so only its click is bound; it is kept here
    // just so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.btn_untie, "method 'onClick'");
    btnUntieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GenghuanShoujiHaoma01Activity target = this.target;
    // The first call nulls target, so a second unbind fails here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOriginalPhoneNum = null;
    target.mBtnNext = null;
    target.rvAccount = null;
    target.tvTitle = null;
    target.tvContent = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnUntieView.setOnClickListener(null);
    btnUntieView = null;
  }
}
