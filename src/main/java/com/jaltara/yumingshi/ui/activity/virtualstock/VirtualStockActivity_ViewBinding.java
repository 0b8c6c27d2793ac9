/*
 * Connects VirtualStockActivity's annotated fields and its click handler to views in its layout,
 * as a ButterKnife binding. The constructor looks up each required view by id and assigns it to
 * the matching field. It gives the back, left and right images debouncing listeners that forward
 * to onViewClicked. unbind reverses all of this exactly once.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;

public class VirtualStockActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private VirtualStockActivity target;

  /**
   * Kept so unbind can detach the click listeners again.
   */
  private View viewIvBack;

  private View viewIvLeft;

  private View viewIvRight;

  @UiThread
  public VirtualStockActivity_ViewBinding(VirtualStockActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VirtualStockActivity_ViewBinding(final VirtualStockActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent or the view has the
    // wrong type.
    target.tlTop = Utils.findRequiredViewAsType(source, R.id.tl_top, "field 'tlTop'", CommonTabLayout.class);
    target.tlBottom = Utils.findRequiredViewAsType(source, R.id.tl_bottom, "field 'tlBottom'", CommonTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    target.tv04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv04'", TextView.class);
    target.tv05 = Utils.findRequiredViewAsType(source, R.id.tv_05, "field 'tv05'", TextView.class);
    target.tv06 = Utils.findRequiredViewAsType(source, R.id.tv_06, "field 'tv06'", TextView.class);
    target.tv07 = Utils.findRequiredViewAsType(source, R.id.tv_07, "field 'tv07'", TextView.class);
    target.tv08 = Utils.findRequiredViewAsType(source, R.id.tv_08, "field 'tv08'", TextView.class);
    target.tv09 = Utils.findRequiredViewAsType(source, R.id.tv_09, "field 'tv09'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap on an arrow
    // moves only one stock.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    viewIvRight = view;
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
    VirtualStockActivity target = this.target;
    // A second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTop = null;
    target.tlBottom = null;
    target.viewpager = null;
    target.tvName = null;
    target.tvCode = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
    target.tv07 = null;
    target.tv08 = null;
    target.tv09 = null;

    // Removing the listeners stops these views from keeping a path back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
