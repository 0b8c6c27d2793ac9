/*
 * Connects AlbumActivity to its layout. The constructor looks up five views into the activity's
 * fields and attaches a click listener to each of six views, and every listener forwards to
 * onViewClicked. Each view with a listener is also kept in a field so unbind can detach it. unbind
 * may run only once, and afterwards the activity's view fields are null.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class AlbumActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private AlbumActivity target;

  /**
   * Each of these fields holds one clickable view so unbind can remove its listener.
   */
  private View view2131230782;

  private View view2131230783;

  private View view2131232446;

  private View view2131232447;

  private View view2131232448;

  private View view2131232449;

  @UiThread
  public AlbumActivity_ViewBinding(AlbumActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the layout lacks the id or the view has another
    // type, so a layout change surfaces at bind time rather than later.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.activity_album_name, "field 'tvName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_album_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.activity_album_delete, "field 'llDelete'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_album_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.llAlbum = Utils.findRequiredViewAsType(source, R.id.ll_album, "field 'llAlbum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_album_back, "method 'onViewClicked'");
    view2131230782 = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the current one
    // has been handled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_album_btn_delete, "method 'onViewClicked'");
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_01, "method 'onViewClicked'");
    view2131232446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_02, "method 'onViewClicked'");
    view2131232447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_03, "method 'onViewClicked'");
    view2131232448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_04, "method 'onViewClicked'");
    view2131232449 = view;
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
    AlbumActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the views and the activity,
    // so neither keeps the other reachable after unbinding.
    target.tvName = null;
    target.mRecyclerView = null;
    target.llDelete = null;
    target.mRefresh = null;
    target.llAlbum = null;

    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131232446.setOnClickListener(null);
    view2131232446 = null;
    view2131232447.setOnClickListener(null);
    view2131232447 = null;
    view2131232448.setOnClickListener(null);
    view2131232448 = null;
    view2131232449.setOnClickListener(null);
    view2131232449 = null;
  }
}
