/*
 * Wires a MySonFragment to views found under a root view that the caller passes in. The
 * constructor looks up twelve views into the fragment's fields and attaches click listeners to
 * five views, all of which forward to the fragment's single onViewClicked method. unbind reverses
 * this by clearing the fields and detaching the listeners. The binding therefore belongs to one
 * view hierarchy and must be unbound exactly once before those views are dropped.
 */
package com.jaltara.yumingshi.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class MySonFragment_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind; a null value marks the binding as already
   * cleared.
   */
  private MySonFragment target;

  /**
   * Kept apart from the fragment field because unbind nulls target.tvMore00 before it detaches the
   * listener, so it needs its own reference to the view.
   */
  private View tvMore00View;

  private View tvMore01View;

  private View tvMore02View;

  private View tvMore03View;

  /**
   * cl_more has no matching field on the fragment, so this reference is the only handle unbind has
   * for removing its listener.
   */
  private View clMoreView;

  @UiThread
  public MySonFragment_ViewBinding(final MySonFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with the quoted description in its message,
    // if the layout lacks the id. castView likewise throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_more00, "field 'tvMore00' and method 'onViewClicked'");
    target.tvMore00 = Utils.castView(view, R.id.tv_more00, "field 'tvMore00'", TextView.class);
    tvMore00View = view;
    // The debouncing listener suppresses a click that lands before the previous one has been
    // handled, so a double tap reaches onViewClicked once. The raw View is passed on so the
    // handler receives the view that fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView00 = Utils.findRequiredViewAsType(source, R.id.recyclerView00, "field 'recyclerView00'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more01, "field 'tvMore01' and method 'onViewClicked'");
    target.tvMore01 = Utils.castView(view, R.id.tv_more01, "field 'tvMore01'", TextView.class);
    tvMore01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView01 = Utils.findRequiredViewAsType(source, R.id.recyclerView01, "field 'recyclerView01'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more02, "field 'tvMore02' and method 'onViewClicked'");
    target.tvMore02 = Utils.castView(view, R.id.tv_more02, "field 'tvMore02'", TextView.class);
    tvMore02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView02 = Utils.findRequiredViewAsType(source, R.id.recyclerView02, "field 'recyclerView02'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more03, "field 'tvMore03' and method 'onViewClicked'");
    target.tvMore03 = Utils.castView(view, R.id.tv_more03, "field 'tvMore03'", TextView.class);
    tvMore03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView03 = Utils.findRequiredViewAsType(source, R.id.recyclerView03, "field 'recyclerView03'", RecyclerView.class);
    target.tvMyMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_my_money2, "field 'tvMyMoney2'", TextView.class);
    target.tvMyMoney3 = Utils.findRequiredViewAsType(source, R.id.tv_my_money3, "field 'tvMyMoney3'", TextView.class);
    target.cvMyAccount = Utils.findRequiredViewAsType(source, R.id.cv_my_account, "field 'cvMyAccount'", CardView.class);
    target.cvMyOrder = Utils.findRequiredViewAsType(source, R.id.cv_my_order, "field 'cvMyOrder'", CardView.class);
    // Only a click handler is bound here: the description names no field, and the view is looked
    // up without a cast.
    view = Utils.findRequiredView(source, R.id.cl_more, "method 'onViewClicked'");
    clMoreView = view;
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
    MySonFragment target = this.target;
    // A second call fails here instead of going on to dereference the listener views that were
    // nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the views, so stale views are not
    // reached through the fragment after unbinding.
    target.tvMore00 = null;
    target.recyclerView00 = null;
    target.tvMore01 = null;
    target.recyclerView01 = null;
    target.tvMore02 = null;
    target.recyclerView02 = null;
    target.tvMore03 = null;
    target.recyclerView03 = null;
    target.tvMyMoney2 = null;
    target.tvMyMoney3 = null;
    target.cvMyAccount = null;
    target.cvMyOrder = null;

    // Each anonymous listener captures target, so removing it cuts the link from the view back to
    // the fragment.
    tvMore00View.setOnClickListener(null);
    tvMore00View = null;
    tvMore01View.setOnClickListener(null);
    tvMore01View = null;
    tvMore02View.setOnClickListener(null);
    tvMore02View = null;
    tvMore03View.setOnClickListener(null);
    tvMore03View = null;
    clMoreView.setOnClickListener(null);
    clMoreView = null;
  }
}
