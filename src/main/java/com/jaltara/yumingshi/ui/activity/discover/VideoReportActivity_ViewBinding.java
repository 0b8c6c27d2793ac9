/*
 * Finds the report screen's five views in a root view, stores them in the activity's fields, and
 * connects the submit button to the activity's no-argument onViewClicked. The one-argument
 * constructor uses the window's decor view as the root. unbind clears the fields and detaches the
 * submit listener; calling it a second time throws.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class VideoReportActivity_ViewBinding implements Unbinder {
  private VideoReportActivity target;

  /**
   * Kept only so unbind can detach the listener, because the activity has no field for the submit
   * button.
   */
  private View submitView;

  @UiThread
  public VideoReportActivity_ViewBinding(VideoReportActivity target) {
    // The decor view as root means the content view must be set before binding, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoReportActivity_ViewBinding(VideoReportActivity target, View source) {
    this.target = target;

    View view;
    target.rvProblem = Utils.findRequiredViewAsType(source, R.id.activity_video_report_problem, "field 'rvProblem'", RecyclerView.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.activity_video_report_describe, "field 'etDescribe'", EditText.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.activity_video_report_picture, "field 'rvPicture'", RecyclerView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.activity_video_report_contact, "field 'etContact'", EditText.class);
    target.tvDescribeNum = Utils.findRequiredViewAsType(source, R.id.activity_video_report_describe_num, "field 'tvDescribeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_video_report_submit, "method 'onViewClicked'");
    submitView = view;
    // The debouncing base class drops repeated taps in quick succession, and the clicked view is
    // not passed on because the handler takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoReportActivity target = this.target;
    // The null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProblem = null;
    target.etDescribe = null;
    target.rvPicture = null;
    target.etContact = null;
    target.tvDescribeNum = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
