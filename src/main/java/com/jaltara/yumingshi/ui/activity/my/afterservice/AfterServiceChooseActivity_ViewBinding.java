/*
 * Connects AfterServiceChooseActivity to its layout: it finds the four goods views and the
 * return-goods row, stores them in the activity's fields, and attaches click listeners to both the
 * refund row and the return-goods row. Both listeners call onViewClicked with the tapped view.
 * unbind clears the fields and detaches the listeners, and it may run only once per binding.
 */
package com.jaltara.yumingshi.ui.activity.my.afterservice;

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

public class AfterServiceChooseActivity_ViewBinding implements Unbinder {
  private AfterServiceChooseActivity target;

  /**
   * Held only so unbind can detach the listener set on this row.
   */
  private View rlAsChooseRefundGoodsView;

  /**
   * The refund row has no field in the activity, so this is its only reference.
   */
  private View rlAsChooseRefundView;

  @UiThread
  public AfterServiceChooseActivity_ViewBinding(AfterServiceChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterServiceChooseActivity_ViewBinding(final AfterServiceChooseActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the quoted field description if the id is missing from the layout or the view has
    // a different type.
    target.ivItemGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_item_goods_pic, "field 'ivItemGoodsPic'", ImageView.class);
    target.tvItemGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_name, "field 'tvItemGoodsName'", TextView.class);
    target.tvItemGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_spec, "field 'tvItemGoodsSpec'", TextView.class);
    target.tvItemGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_num, "field 'tvItemGoodsNum'", TextView.class);
    // A single lookup serves both the field and the click handler, so the error description names
    // both.
    view = Utils.findRequiredView(source, R.id.rl_as_choose_refund_goods, "field 'rlAsChooseRefundGoods' and method 'onViewClicked'");
    target.rlAsChooseRefundGoods = Utils.castView(view, R.id.rl_as_choose_refund_goods, "field 'rlAsChooseRefundGoods'", RelativeLayout.class);
    rlAsChooseRefundGoodsView = view;
    // ButterKnife's debouncing listener drops clicks that follow a handled one too closely, so a
    // double tap does not open two apply screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.rl_as_choose_refund, "method 'onViewClicked'");
    rlAsChooseRefundView = view;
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
    AfterServiceChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw above.
    this.target = null;

    target.ivItemGoodsPic = null;
    target.tvItemGoodsName = null;
    target.tvItemGoodsSpec = null;
    target.tvItemGoodsNum = null;
    target.rlAsChooseRefundGoods = null;

    // Detaching the listeners stops the rows from keeping a reference to the activity through
    // these handlers.
    rlAsChooseRefundGoodsView.setOnClickListener(null);
    rlAsChooseRefundGoodsView = null;
    rlAsChooseRefundView.setOnClickListener(null);
    rlAsChooseRefundView = null;
  }
}
