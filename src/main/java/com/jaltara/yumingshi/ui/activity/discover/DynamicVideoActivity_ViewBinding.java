/*
 * Binds the activity's single player view by id, searching from the window's decor view, and
 * unbind clears that field once, throwing if called again.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.widget.MyVideoPlayer;

public class DynamicVideoActivity_ViewBinding implements Unbinder {
  private DynamicVideoActivity target;

  @UiThread
  public DynamicVideoActivity_ViewBinding(DynamicVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicVideoActivity_ViewBinding(DynamicVideoActivity target, View source) {
    this.target = target;

    // The lookup is required and typed, so the layout must hold a MyVideoPlayer under this id or
    // binding fails.
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_video_video, "field 'mVideo'", MyVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideo = null;
  }
}
