/*
 * Binds LiveComputerActivity's nine view fields from a root view and sends clicks on the year text
 * and the main button to onViewClicked through debounced listeners. unbind may run once; it nulls
 * the fields and removes both listeners.
 */
package com.jaltara.yumingshi.ui.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class LiveComputerActivity_ViewBinding implements Unbinder {
  private LiveComputerActivity target;

  /**
   * Kept only so unbind can remove their listeners, which capture the activity.
   */
  private View tvYearClickView;
  private View btnOpeningClickView;

  @UiThread
  public LiveComputerActivity_ViewBinding(LiveComputerActivity target) {
    // Searches the whole window from its decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveComputerActivity_ViewBinding(final LiveComputerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    // Found once as a plain view so the same instance can be cast into tvYear and also given the
    // listener. A missing or wrongly typed view throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    tvYearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    target.cl1 = Utils.findRequiredViewAsType(source, R.id.cl_1, "field 'cl1'", ConstraintLayout.class);
    target.cl2 = Utils.findRequiredViewAsType(source, R.id.cl_2, "field 'cl2'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_opening, "field 'btnOpening' and method 'onViewClicked'");
    target.btnOpening = Utils.castView(view, R.id.btn_opening, "field 'btnOpening'", Button.class);
    btnOpeningClickView = view;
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
    // A null target marks an earlier unbind. Reading it into a local first lets the clearing below
    // proceed after the field is nulled.
    LiveComputerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvUrl = null;
    target.tvYear = null;
    target.tvMoney1 = null;
    target.tvMoney2 = null;
    target.cl1 = null;
    target.cl2 = null;
    target.btnOpening = null;

    // Removing the listeners drops the views' references to the activity, and nulling the fields
    // releases the views from this object.
    tvYearClickView.setOnClickListener(null);
    tvYearClickView = null;
    btnOpeningClickView.setOnClickListener(null);
    btnOpeningClickView = null;
  }
}
