/*
 * Connects ReleaseDynamicActivity's annotated view fields and its click handler to a view tree,
 * and tears them down again. The constructor looks up each required view and stores it on the
 * activity. For the three clickable views it installs a DebouncingOnClickListener that forwards to
 * onViewClicked, and keeps those views in fields so unbind can detach the listeners. unbind runs
 * once: it clears the activity's fields and the listeners, and throws on a second call.
 */
package com.jaltara.yumingshi.ui.activity.discover;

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

public class ReleaseDynamicActivity_ViewBinding implements Unbinder {
  private ReleaseDynamicActivity target;

  private View view2131231082;

  private View view2131231077;

  private View view2131231079;

  @UiThread
  public ReleaseDynamicActivity_ViewBinding(ReleaseDynamicActivity target) {
    // With no root given, the lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseDynamicActivity_ViewBinding(final ReleaseDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.activity_release_dynamic_photo, "field 'rvPhoto'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.activity_release_dynamic_content, "field 'etContent'", EditText.class);
    target.tvPermissionsType = Utils.findRequiredViewAsType(source, R.id.activity_release_dynamic_permissions_type, "field 'tvPermissionsType'", TextView.class);
    target.tvUploadToName = Utils.findRequiredViewAsType(source, R.id.activity_release_dynamic_upload_to_name, "field 'tvUploadToName'", TextView.class);
    // The upload-to row is both a field and a click target, so it is found once, cast for the
    // field and then given a listener.
    view = Utils.findRequiredView(source, R.id.activity_release_dynamic_upload_to, "field 'llUploadTo' and method 'onViewClicked'");
    target.llUploadTo = Utils.castView(view, R.id.activity_release_dynamic_upload_to, "field 'llUploadTo'", LinearLayout.class);
    view2131231082 = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, so a rapid double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_release_dynamic_btn, "method 'onViewClicked'");
    view2131231077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_release_dynamic_permissions, "method 'onViewClicked'");
    view2131231079 = view;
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
    ReleaseDynamicActivity target = this.target;
    // Clearing target first makes a repeated unbind fail instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhoto = null;
    target.etContent = null;
    target.tvPermissionsType = null;
    target.tvUploadToName = null;
    target.llUploadTo = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    view2131231082.setOnClickListener(null);
    view2131231082 = null;
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
  }
}
