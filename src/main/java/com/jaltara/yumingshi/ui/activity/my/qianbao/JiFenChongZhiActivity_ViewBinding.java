/*
 * Binds JiFenChongZhiActivity's points input, recharge button and two gift-point text views to its
 * fields. Clicks on the input and on the button are sent to the same onViewClicked. Both clickable
 * views are remembered here so unbind can detach their listeners after it nulls the activity's
 * fields. unbind throws if it is called a second time.
 */
package com.jaltara.yumingshi.ui.activity.my.qianbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class JiFenChongZhiActivity_ViewBinding implements Unbinder {
  private JiFenChongZhiActivity target;

  private View etJifenchongzhiJifenView;
  private View btnJifenchongzhiRechargeView;

  @UiThread
  public JiFenChongZhiActivity_ViewBinding(JiFenChongZhiActivity target) {
    // Searches from the window decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiFenChongZhiActivity_ViewBinding(final JiFenChongZhiActivity target, View source) {
    this.target = target;

    View view;
    // The EditText also gets a click listener, so tapping the input reaches onViewClicked, which
    // has to tell it apart from the recharge button by the view passed in.
    view = Utils.findRequiredView(source, R.id.et_jifenchongzhi_jifen, "field 'etJifenchongzhiJifen' and method 'onViewClicked'");
    target.etJifenchongzhiJifen = Utils.castView(view, R.id.et_jifenchongzhi_jifen, "field 'etJifenchongzhiJifen'", EditText.class);
    etJifenchongzhiJifenView = view;
    // The debouncing listener turns a rapid burst of taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jifenchongzhi_recharge, "field 'btnJifenchongzhiRecharge' and method 'onViewClicked'");
    target.btnJifenchongzhiRecharge = Utils.castView(view, R.id.btn_jifenchongzhi_recharge, "field 'btnJifenchongzhiRecharge'", Button.class);
    btnJifenchongzhiRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Typed lookups throw at once if the id is absent or the view has a different type.
    target.txGiftPoints = Utils.findRequiredViewAsType(source, R.id.gift_points, "field 'txGiftPoints'", TextView.class);
    target.txGiftPointsNote = Utils.findRequiredViewAsType(source, R.id.gift_points_note, "field 'txGiftPointsNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiFenChongZhiActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etJifenchongzhiJifen = null;
    target.btnJifenchongzhiRecharge = null;
    target.txGiftPoints = null;
    target.txGiftPointsNote = null;

    // The listener captures the activity, so clearing it ends the view's reference to the
    // activity.
    etJifenchongzhiJifenView.setOnClickListener(null);
    etJifenchongzhiJifenView = null;
    btnJifenchongzhiRechargeView.setOnClickListener(null);
    btnJifenchongzhiRechargeView = null;
  }
}
