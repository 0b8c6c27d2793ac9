/*
 * Binds the views of ZhiLiaoActivity to its layout with Butter Knife. The constructor looks up one
 * image view, eight text views and three row layouts by id and stores them in the activity's
 * fields. It then puts a debounced click listener on nine rows, and each listener forwards to the
 * activity's single onClick. The nine rows that get a listener are also kept in this object so
 * unbind can detach them later. unbind must run after construction and only once, because a second
 * call throws.
 */
package com.jaltara.yumingshi.ui.activity.my.ziliao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/**
 * Holds the link between one activity instance and its views, from construction until unbind.
 */
public class ZhiLiaoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ZhiLiaoActivity target;

  /**
   * Each of these nine fields holds one row that has a click listener, kept only so unbind can
   * remove that listener.
   */
  private View view2131232532;

  private View view2131232529;

  private View view2131232534;

  private View view2131232531;

  private View view2131232527;

  private View view2131232528;

  private View view2131232530;

  private View view2131232526;

  private View view2131232533;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup throws.
   */
  @UiThread
  public ZhiLiaoActivity_ViewBinding(ZhiLiaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired lookup throws IllegalStateException, using the quoted description, if the id
   * is absent under source or the view has the wrong type. A layout change that drops or retypes
   * any of these ids therefore fails here at bind time.
   */
  @UiThread
  public ZhiLiaoActivity_ViewBinding(final ZhiLiaoActivity target, View source) {
    this.target = target;

    // Reused for each row that needs both a lookup and a listener.
    View view;
    target.imgMydataTx = Utils.findRequiredViewAsType(source, R.id.img_mydata_tx, "field 'imgMydataTx'", ImageView.class);
    target.tvMydataNicheng = Utils.findRequiredViewAsType(source, R.id.tv_mydata_nicheng, "field 'tvMydataNicheng'", TextView.class);
    target.tvMydataXingbie = Utils.findRequiredViewAsType(source, R.id.tv_mydata_xingbie, "field 'tvMydataXingbie'", TextView.class);
    target.tvMydataShengri = Utils.findRequiredViewAsType(source, R.id.tv_mydata_shengri, "field 'tvMydataShengri'", TextView.class);
    target.tvMydataShoujihao = Utils.findRequiredViewAsType(source, R.id.tv_mydata_shoujihao, "field 'tvMydataShoujihao'", TextView.class);
    target.tvMydataRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_mydata_renzheng, "field 'tvMydataRenzheng'", TextView.class);
    target.tvMydataQianming = Utils.findRequiredViewAsType(source, R.id.tv_mydata_qianming, "field 'tvMydataQianming'", TextView.class);
    target.tvMydataPosition = Utils.findRequiredViewAsType(source, R.id.tv_mydata_position, "field 'tvMydataPosition'", TextView.class);
    // A row that is both a field and a click target is found once as a plain View and then cast,
    // so the stored field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.rl_mydata_shoujihao, "field 'rlMydataShoujihao' and method 'onClick'");
    target.rlMydataShoujihao = Utils.castView(view, R.id.rl_mydata_shoujihao, "field 'rlMydataShoujihao'", RelativeLayout.class);
    view2131232532 = view;
    // The debounced listener ignores a repeat click until the main thread re-enables clicks, so a
    // fast double tap triggers one action. Every row forwards to the same onClick, which has to
    // tell the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mydata_renzheng, "field 'rlMydataRenzheng' and method 'onClick'");
    target.rlMydataRenzheng = Utils.castView(view, R.id.rl_mydata_renzheng, "field 'rlMydataRenzheng'", RelativeLayout.class);
    view2131232530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvzhanghao = Utils.findRequiredViewAsType(source, R.id.tv_zhanghao, "field 'tvzhanghao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mydata_erweima, "field 'rl_mydata_erweima' and method 'onClick'");
    target.rl_mydata_erweima = Utils.castView(view, R.id.rl_mydata_erweima, "field 'rl_mydata_erweima'", RelativeLayout.class);
    view2131232526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the rows have only a listener and no activity field, so the reference kept
    // here is the only one unbind can reach.
    view = Utils.findRequiredView(source, R.id.rl_mydata_touxiang, "method 'onClick'");
    view2131232533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mydata_nicheng, "method 'onClick'");
    view2131232527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mydata_xingbie, "method 'onClick'");
    view2131232534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mydata_shengri, "method 'onClick'");
    view2131232531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mydata_qianming, "method 'onClick'");
    view2131232529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mydata_position, "method 'onClick'");
    view2131232528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the activity's fields can still be
    // nulled below.
    ZhiLiaoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Drops the activity's references to the views of this layout.
    target.imgMydataTx = null;
    target.tvMydataNicheng = null;
    target.tvMydataXingbie = null;
    target.tvMydataShengri = null;
    target.tvMydataShoujihao = null;
    target.tvMydataRenzheng = null;
    target.tvMydataQianming = null;
    target.tvMydataPosition = null;
    target.rlMydataShoujihao = null;
    target.rlMydataRenzheng = null;
    target.tvzhanghao = null;
    target.rl_mydata_erweima = null;

    // Each anonymous listener captures target, so removing the listeners breaks the link from the
    // views back to the activity.
    view2131232532.setOnClickListener(null);
    view2131232532 = null;
    view2131232530.setOnClickListener(null);
    view2131232530 = null;
    view2131232526.setOnClickListener(null);
    view2131232526 = null;
    view2131232533.setOnClickListener(null);
    view2131232533 = null;
    view2131232527.setOnClickListener(null);
    view2131232527 = null;
    view2131232534.setOnClickListener(null);
    view2131232534 = null;
    view2131232531.setOnClickListener(null);
    view2131232531 = null;
    view2131232529.setOnClickListener(null);
    view2131232529 = null;
    view2131232528.setOnClickListener(null);
    view2131232528 = null;
  }
}
