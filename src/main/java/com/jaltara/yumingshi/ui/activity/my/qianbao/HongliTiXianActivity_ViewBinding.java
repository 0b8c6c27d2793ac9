/*
 * Binds the views of HongliTiXianActivity's layout to its fields and sends clicks on two of them
 * to its onViewClicked, then undoes both in unbind. The two-argument constructor finds each view
 * by id under a root view and assigns it to the matching activity field. The two clickable views
 * are also kept in this object, because unbind nulls the activity's fields first and still needs
 * them to detach the listeners. unbind may run only once per binding.
 */
package com.jaltara.yumingshi.ui.activity.my.qianbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class HongliTiXianActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  private HongliTiXianActivity target;

  /**
   * Kept apart from the activity's own field so unbind can still reach this view after that field
   * is nulled.
   */
  private View rlHonglitixianYinhangkaView;
  private View btTixianView;

  @UiThread
  public HongliTiXianActivity_ViewBinding(HongliTiXianActivity target) {
    // Searches the whole window decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HongliTiXianActivity_ViewBinding(final HongliTiXianActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source or if it is not an ImageView; the quoted
    // text names the field in that error.
    target.imvTixianDdot = Utils.findRequiredViewAsType(source, R.id.imv_tixian_dot, "field 'imvTixianDdot'", ImageView.class);
    target.etHonglitixianGuding = Utils.findRequiredViewAsType(source, R.id.et_honglitixian_guding, "field 'etHonglitixianGuding'", EditText.class);
    target.tvZongjine = Utils.findRequiredViewAsType(source, R.id.tv_zongjine, "field 'tvZongjine'", TextView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    // Looked up untyped first so that one View can be cast into the field, remembered for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_honglitixian_yinhangka, "field 'rlHonglitixianYinhangka' and method 'onViewClicked'");
    target.rlHonglitixianYinhangka = Utils.castView(view, R.id.rl_honglitixian_yinhangka, "field 'rlHonglitixianYinhangka'", RelativeLayout.class);
    rlHonglitixianYinhangkaView = view;
    // A debouncing listener makes a quick burst of clicks produce a single onViewClicked call
    // instead of one per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both clickable views share this handler, so onViewClicked has to tell them apart by the
        // view it receives, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    target.tvHonglitixianYinhangka = Utils.findRequiredViewAsType(source, R.id.tv_honglitixian_yinhangka, "field 'tvHonglitixianYinhangka'", TextView.class);
    target.tvHhonglitixianHongbao = Utils.findRequiredViewAsType(source, R.id.tv_honglitixian_hongbao, "field 'tvHhonglitixianHongbao'", TextView.class);
    target.tvTixianYinhangka = Utils.findRequiredViewAsType(source, R.id.tv_ch03, "field 'tvTixianYinhangka'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_honglitixian_tixian, "field 'btTixian' and method 'onViewClicked'");
    target.btTixian = Utils.castView(view, R.id.btn_honglitixian_tixian, "field 'btTixian'", Button.class);
    btTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imvjiantou = Utils.findRequiredViewAsType(source, R.id.iv_cz, "field 'imvjiantou'", ImageView.class);
    target.tvHonglitixianGuding = Utils.findRequiredViewAsType(source, R.id.tv_honglitixian_guding, "field 'tvHonglitixianGuding'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HongliTiXianActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity release the view tree.
    target.imvTixianDdot = null;
    target.etHonglitixianGuding = null;
    target.tvZongjine = null;
    target.tvBeizhu = null;
    target.rlHonglitixianYinhangka = null;
    target.tvHonglitixianYinhangka = null;
    target.tvHhonglitixianHongbao = null;
    target.tvTixianYinhangka = null;
    target.btTixian = null;
    target.imvjiantou = null;
    target.tvHonglitixianGuding = null;

    // Each anonymous listener captures the activity, so removing it ends the view's hold on the
    // activity.
    rlHonglitixianYinhangkaView.setOnClickListener(null);
    rlHonglitixianYinhangkaView = null;
    btTixianView.setOnClickListener(null);
    btTixianView = null;
  }
}
