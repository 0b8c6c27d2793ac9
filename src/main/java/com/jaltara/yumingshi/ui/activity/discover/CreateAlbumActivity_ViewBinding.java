/*
 * Connects CreateAlbumActivity to its layout: the constructor looks up each annotated view by id,
 * stores it in the activity's field and attaches click listeners that forward to onViewClicked,
 * while unbind reverses all of it. The three clickable views are also kept in fields here so
 * unbind can detach their listeners. A second unbind on the same instance throws.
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

public class CreateAlbumActivity_ViewBinding implements Unbinder {
  private CreateAlbumActivity target;

  private View view2131230843;

  private View view2131230846;

  private View view2131230841;

  @UiThread
  public CreateAlbumActivity_ViewBinding(CreateAlbumActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAlbumActivity_ViewBinding(final CreateAlbumActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and cast to the declared type, so a layout missing one of these ids,
    // or holding another view class under it, fails at bind time.
    target.etAlbumName = Utils.findRequiredViewAsType(source, R.id.activity_create_album_name, "field 'etAlbumName'", EditText.class);
    target.tvPermissionsType = Utils.findRequiredViewAsType(source, R.id.activity_create_album_permissions_type, "field 'tvPermissionsType'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_create_album_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvUploadToName = Utils.findRequiredViewAsType(source, R.id.activity_create_album_upload_to_name, "field 'tvUploadToName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_create_album_permissions, "field 'llPermissions' and method 'onViewClicked'");
    target.llPermissions = Utils.castView(view, R.id.activity_create_album_permissions, "field 'llPermissions'", LinearLayout.class);
    view2131230843 = view;
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_create_album_upload_to, "field 'llUploadTo' and method 'onViewClicked'");
    target.llUploadTo = Utils.castView(view, R.id.activity_create_album_upload_to, "field 'llUploadTo'", LinearLayout.class);
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button has no field in the activity, only the click handler.
    view = Utils.findRequiredView(source, R.id.activity_create_album_btn, "method 'onViewClicked'");
    view2131230841 = view;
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
    CreateAlbumActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAlbumName = null;
    target.tvPermissionsType = null;
    target.mRecyclerView = null;
    target.tvUploadToName = null;
    target.llPermissions = null;
    target.llUploadTo = null;

    // Detaching the listeners drops their references to the activity.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
  }
}
