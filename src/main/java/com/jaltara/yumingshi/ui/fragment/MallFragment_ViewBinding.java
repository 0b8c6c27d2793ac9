/*
 * Connects MallFragment to its inflated layout. The constructor finds each of the nine image views
 * by id, stores it in the fragment's matching field, and attaches a click listener that forwards
 * to onViewClicked. unbind reverses all of it. ButterKnife.bind in MallFragment.onCreateView
 * creates this object and onDestroyView calls unbind, so the fields are non-null only between
 * those two calls. The constructor is marked for the UI thread because it touches views.
 */
package com.jaltara.yumingshi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class MallFragment_ViewBinding implements Unbinder {
  /**
   * The first unbind sets this to null, and a null value is how a second unbind is detected.
   */
  private MallFragment target;

  /**
   * Each clickViewIv field keeps the view that got a listener, so unbind can remove it after the
   * fragment's own fields are cleared.
   */
  private View clickViewIv01;
  private View clickViewIv02;
  private View clickViewIv03;
  private View clickViewIv04;
  private View clickViewIv05;
  private View clickViewIv06;
  private View clickViewIv07;
  private View clickViewIv08;
  private View clickViewIv09;

  @UiThread
  public MallFragment_ViewBinding(final MallFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.iv_01, "field 'iv01' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.iv01 = Utils.castView(view, R.id.iv_01, "field 'iv01'", ImageView.class);
    clickViewIv01 = view;
    // DebouncingOnClickListener drops further clicks that arrive before its debounce window ends,
    // so a quick double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The eight remaining blocks repeat the same steps for iv_02 to iv_09, and each id in
    // MallFragment's OnClick list has a block here.
    view = Utils.findRequiredView(source, R.id.iv_02, "field 'iv02' and method 'onViewClicked'");
    target.iv02 = Utils.castView(view, R.id.iv_02, "field 'iv02'", ImageView.class);
    clickViewIv02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_03, "field 'iv03' and method 'onViewClicked'");
    target.iv03 = Utils.castView(view, R.id.iv_03, "field 'iv03'", ImageView.class);
    clickViewIv03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_04, "field 'iv04' and method 'onViewClicked'");
    target.iv04 = Utils.castView(view, R.id.iv_04, "field 'iv04'", ImageView.class);
    clickViewIv04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_05, "field 'iv05' and method 'onViewClicked'");
    target.iv05 = Utils.castView(view, R.id.iv_05, "field 'iv05'", ImageView.class);
    clickViewIv05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_06, "field 'iv06' and method 'onViewClicked'");
    target.iv06 = Utils.castView(view, R.id.iv_06, "field 'iv06'", ImageView.class);
    clickViewIv06 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_07, "field 'iv07' and method 'onViewClicked'");
    target.iv07 = Utils.castView(view, R.id.iv_07, "field 'iv07'", ImageView.class);
    clickViewIv07 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_08, "field 'iv08' and method 'onViewClicked'");
    target.iv08 = Utils.castView(view, R.id.iv_08, "field 'iv08'", ImageView.class);
    clickViewIv08 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_09, "field 'iv09' and method 'onViewClicked'");
    target.iv09 = Utils.castView(view, R.id.iv_09, "field 'iv09'", ImageView.class);
    clickViewIv09 = view;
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
    MallFragment target = this.target;
    // Clearing target before any other step makes a repeat call fail here instead of reaching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to views of a layout that is being destroyed.
    target.iv01 = null;
    target.iv02 = null;
    target.iv03 = null;
    target.iv04 = null;
    target.iv05 = null;
    target.iv06 = null;
    target.iv07 = null;
    target.iv08 = null;
    target.iv09 = null;

    // Detaching the listeners stops the released views from calling back into the fragment.
    clickViewIv01.setOnClickListener(null);
    clickViewIv01 = null;
    clickViewIv02.setOnClickListener(null);
    clickViewIv02 = null;
    clickViewIv03.setOnClickListener(null);
    clickViewIv03 = null;
    clickViewIv04.setOnClickListener(null);
    clickViewIv04 = null;
    clickViewIv05.setOnClickListener(null);
    clickViewIv05 = null;
    clickViewIv06.setOnClickListener(null);
    clickViewIv06 = null;
    clickViewIv07.setOnClickListener(null);
    clickViewIv07 = null;
    clickViewIv08.setOnClickListener(null);
    clickViewIv08 = null;
    clickViewIv09.setOnClickListener(null);
    clickViewIv09 = null;
  }
}
