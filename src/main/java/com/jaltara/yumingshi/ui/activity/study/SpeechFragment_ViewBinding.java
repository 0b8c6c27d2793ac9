/*
 * Connects a SpeechFragment to the views of an inflated layout. The constructor finds each
 * required view in source by id and stores it, cast, in the matching field of target. Five views
 * also get a debounced click listener that forwards to target.onViewClicked, and those five are
 * kept in fields of their own. unbind reverses all of this and may run only once, after the
 * constructor has finished.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaltara.yumingshi.R;
import com.youth.banner.Banner;

public class SpeechFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and unbind; unbind treats null as "already cleared".
   */
  private SpeechFragment target;

  /**
   * This field and the four below each hold one clickable view (this one btn_study_release, then
   * btn_refresh, iv_study_add, tv_search, iv_add_type), so unbind can detach its listener.
   */
  private View view2131231304;

  private View view2131231289;

  private View view2131232123;

  private View view2131233278;

  private View view2131231978;

  @UiThread
  public SpeechFragment_ViewBinding(final SpeechFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if source lacks the id, and the quoted text names the field in
    // that error, so the layout must contain every id used here.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    // The pager is looked up under the id viewPage2.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage2, "field 'viewPage'", ViewPager.class);
    // A single lookup serves both the field and the click method, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    view2131231289 = view;
    // Every listener here calls the same onViewClicked, which must tell the views apart by their
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDataLoad = Utils.findRequiredViewAsType(source, R.id.tv_data_load, "field 'tvDataLoad'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_study_release, "field 'btnStudyRelease' and method 'onViewClicked'");
    target.btnStudyRelease = Utils.castView(view, R.id.btn_study_release, "field 'btnStudyRelease'", Button.class);
    view2131231304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_study_add, "field 'ivStudyAdd' and method 'onViewClicked'");
    target.ivStudyAdd = Utils.castView(view, R.id.iv_study_add, "field 'ivStudyAdd'", ImageView.class);
    view2131232123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // tv_search has no field on target, only a click handler, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131233278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_type, "method 'onViewClicked'");
    view2131231978 = view;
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
    SpeechFragment target = this.target;
    // A second unbind finds target null and throws instead of failing on the already-nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPage = null;
    target.btnRefresh = null;
    target.tvDataLoad = null;
    target.btnStudyRelease = null;
    target.ivStudyAdd = null;
    target.rlTop = null;
    target.banner = null;

    // The anonymous listeners capture target, so they are removed before the references are
    // dropped; otherwise the views would keep the fragment reachable.
    view2131231289.setOnClickListener(null);
    view2131231289 = null;
    view2131231304.setOnClickListener(null);
    view2131231304 = null;
    view2131232123.setOnClickListener(null);
    view2131232123 = null;
    view2131233278.setOnClickListener(null);
    view2131233278 = null;
    view2131231978.setOnClickListener(null);
    view2131231978 = null;
  }
}
