/*
 * Wires the release-course form: twelve views go into activity fields. Nine views, eight of those
 * twelve plus the release button, get a listener that forwards to the activity's one
 * onViewClicked, which receives the clicked view to tell them apart. unbind reverses both parts,
 * the fields first and then the listeners.
 */
package com.jaltara.yumingshi.ui.activity.study.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/**
 * Binds ReleaseCourseActivity's views and click targets to their ids in
 * R.layout.activity_release_course; unbind undoes every step.
 */
public class ReleaseCourseActivity_ViewBinding implements Unbinder {
  private ReleaseCourseActivity target;

  /**
   * Each of these nine fields holds one clicked view; the constructor sets it, and unbind nulls it
   * after removing its listener.
   */
  private View view2131297231;

  private View view2131297234;

  private View view2131297235;

  private View view2131297237;

  private View view2131297236;

  private View view2131297233;

  private View view2131297239;

  private View view2131297238;

  private View view2131297227;

  @UiThread
  public ReleaseCourseActivity_ViewBinding(ReleaseCourseActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseCourseActivity_ViewBinding(final ReleaseCourseActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup: found once as a plain View, cast for the field, stored
    // for unbind, then given a listener.
    View view;
    // The description names both the field and the method, so a missing id reports everything that
    // depended on it.
    view = Utils.findRequiredView(source, R.id.iv_video_img, "field 'ivVideoImg' and method 'onViewClicked'");
    // castView throws, naming the field, when the view at this id is not an ImageView.
    target.ivVideoImg = Utils.castView(view, R.id.iv_video_img, "field 'ivVideoImg'", ImageView.class);
    view2131297231 = view;
    // A DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has run the re-enable step it posts, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final in the constructor so the anonymous listener can capture it. The
        // listener keeps the activity reachable until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and need no View field.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_class1, "field 'tvClass1' and method 'onViewClicked'");
    target.tvClass1 = Utils.castView(view, R.id.tv_class1, "field 'tvClass1'", TextView.class);
    view2131297234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class2, "field 'tvClass2' and method 'onViewClicked'");
    target.tvClass2 = Utils.castView(view, R.id.tv_class2, "field 'tvClass2'", TextView.class);
    view2131297235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName' and method 'onViewClicked'");
    target.tvCourseName = Utils.castView(view, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    view2131297237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_catalog, "field 'tvCourseCatalog' and method 'onViewClicked'");
    target.tvCourseCatalog = Utils.castView(view, R.id.tv_course_catalog, "field 'tvCourseCatalog'", TextView.class);
    view2131297236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_associated_group, "field 'tvAssociatedGroup' and method 'onViewClicked'");
    target.tvAssociatedGroup = Utils.castView(view, R.id.tv_associated_group, "field 'tvAssociatedGroup'", TextView.class);
    view2131297233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_watch_permission, "field 'tvWatchPermission' and method 'onViewClicked'");
    target.tvWatchPermission = Utils.castView(view, R.id.tv_watch_permission, "field 'tvWatchPermission'", TextView.class);
    view2131297239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etPrice2 is bound before etPrice1; the order has no effect, as each lookup stands alone.
    target.etPrice2 = Utils.findRequiredViewAsType(source, R.id.et_price2, "field 'etPrice2'", EditText.class);
    target.etPrice1 = Utils.findRequiredViewAsType(source, R.id.et_price1, "field 'etPrice1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_course_teacher, "field 'tvCourseTeacher' and method 'onViewClicked'");
    target.tvCourseTeacher = Utils.castView(view, R.id.tv_course_teacher, "field 'tvCourseTeacher'", TextView.class);
    view2131297238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The release button has no field in the activity; only its view is stored, for unbind.
    view = Utils.findRequiredView(source, R.id.activity_release_course_release, "method 'onViewClicked'");
    view2131297227 = view;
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
    ReleaseCourseActivity target = this.target;
    // A second unbind throws here, because the first one set target to null before touching
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The twelve field assignments are undone first; the release button had none.
    target.ivVideoImg = null;
    target.etTitle = null;
    target.tvClass1 = null;
    target.tvClass2 = null;
    target.llGroup = null;
    target.tvCourseName = null;
    target.tvCourseCatalog = null;
    target.tvAssociatedGroup = null;
    target.tvWatchPermission = null;
    target.etPrice2 = null;
    target.etPrice1 = null;
    target.tvCourseTeacher = null;

    // Each listener is cleared before its view reference is dropped, so the view no longer points
    // at the listener and, through it, at the activity.
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131297235.setOnClickListener(null);
    view2131297235 = null;
    view2131297237.setOnClickListener(null);
    view2131297237 = null;
    view2131297236.setOnClickListener(null);
    view2131297236 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
    view2131297239.setOnClickListener(null);
    view2131297239 = null;
    view2131297238.setOnClickListener(null);
    view2131297238 = null;
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
  }
}
