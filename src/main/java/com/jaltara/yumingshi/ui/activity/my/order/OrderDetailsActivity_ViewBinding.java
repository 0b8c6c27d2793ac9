/*
 * Connects OrderDetailsActivity's view fields to views in a root view and routes taps from seven
 * views to the activity's single onViewClicked method. Each clickable view is also kept in a
 * private field here, so unbind can detach its listener. Two of them, the seller text and the
 * order-number copy text, have no field on the activity and are reachable only through these
 * references. All lookups are required, so a missing id or wrong type fails during construction.
 * unbind clears the fields and the listeners, and can run only once per binding.
 */
package com.jaltara.yumingshi.ui.activity.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    private OrderDetailsActivity target;

    /**
     * The seven View fields exist only so unbind can remove the listeners; each is set once in the
     * constructor and nulled in unbind.
     */
    private View shopNameClick;
    private View cancelClick;
    private View expressClick;
    private View allClick;
    private View shareClick;
    private View sellerClick;
    private View ordernumCopyClick;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // Uses the activity's decor view as the root, so ids anywhere in its content are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        target.tvOrderDetailsState = Utils.findRequiredViewAsType(source, R.id.tv_order_details_state, "field 'tvOrderDetailsState'", TextView.class);
        target.tvOrderDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_order_details_time, "field 'tvOrderDetailsTime'", TextView.class);
        target.tvOrderDetailsBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_order_details_buyer_name, "field 'tvOrderDetailsBuyerName'", TextView.class);
        target.tvOrderDetailsBuyerPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_details_buyer_phone, "field 'tvOrderDetailsBuyerPhone'", TextView.class);
        target.tvOrderDetailsBuyerAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_details_buyer_address, "field 'tvOrderDetailsBuyerAddress'", TextView.class);
        // Clickable views are fetched first as plain Views, because the listener needs a View;
        // castView then checks the type before storing the view in the activity's field. The
        // description names both the field and the method, so an error message can point to
        // either.
        View view = Utils.findRequiredView(source, R.id.tv_order_details_shop_name, "field 'tvOrderDetailsShopName' and method 'onViewClicked'");
        target.tvOrderDetailsShopName = Utils.castView(view, R.id.tv_order_details_shop_name, "field 'tvOrderDetailsShopName'", TextView.class);
        shopNameClick = view;
        // DebouncingOnClickListener ignores taps on any debounced view until the current tap has
        // been handled and clicks are re-enabled, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same method with the tapped view, so onViewClicked
                // must tell them apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.lvOrderDetailsGoods = Utils.findRequiredViewAsType(source, R.id.lv_order_details_goods, "field 'lvOrderDetailsGoods'", ListView.class);
        target.tvOrderDetailsGoodsTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_details_goods_total, "field 'tvOrderDetailsGoodsTotal'", TextView.class);
        target.tvOrderDetailsExpress = Utils.findRequiredViewAsType(source, R.id.tv_order_details_express, "field 'tvOrderDetailsExpress'", TextView.class);
        target.tvOrderDetailsTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_details_total, "field 'tvOrderDetailsTotal'", TextView.class);
        target.tvOrderDetailsExplain = Utils.findRequiredViewAsType(source, R.id.tv_order_details_explain, "field 'tvOrderDetailsExplain'", TextView.class);
        target.tvOrderDetailsOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_order_details_ordernum, "field 'tvOrderDetailsOrdernum'", TextView.class);
        target.tvOrderDetailsPay = Utils.findRequiredViewAsType(source, R.id.tv_order_details_pay, "field 'tvOrderDetailsPay'", TextView.class);
        target.tvOrderDetailsTime1 = Utils.findRequiredViewAsType(source, R.id.tv_order_details_time1, "field 'tvOrderDetailsTime1'", TextView.class);
        target.tvOrderDetailsTime2 = Utils.findRequiredViewAsType(source, R.id.tv_order_details_time2, "field 'tvOrderDetailsTime2'", TextView.class);
        target.tvOrderDetailsTime3 = Utils.findRequiredViewAsType(source, R.id.tv_order_details_time3, "field 'tvOrderDetailsTime3'", TextView.class);
        target.rlOrderDetailsQrcode = Utils.findRequiredViewAsType(source, R.id.rl_order_details_qrcode, "field 'rlOrderDetailsQrcode'", RelativeLayout.class);
        target.ivOrderDetailsQrcode = Utils.findRequiredViewAsType(source, R.id.iv_order_details_qrcode, "field 'ivOrderDetailsQrcode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_order_details_cancel, "field 'btnOrderDetailsCancel' and method 'onViewClicked'");
        target.btnOrderDetailsCancel = Utils.castView(view, R.id.btn_order_details_cancel, "field 'btnOrderDetailsCancel'", Button.class);
        cancelClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_details_express, "field 'btnOrderDetailsExpress' and method 'onViewClicked'");
        target.btnOrderDetailsExpress = Utils.castView(view, R.id.btn_order_details_express, "field 'btnOrderDetailsExpress'", Button.class);
        expressClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_details_all, "field 'btnOrderDetailsAll' and method 'onViewClicked'");
        target.btnOrderDetailsAll = Utils.castView(view, R.id.btn_order_details_all, "field 'btnOrderDetailsAll'", Button.class);
        allClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llOrderDetailsBottom = Utils.findRequiredViewAsType(source, R.id.ll_order_details_bottom, "field 'llOrderDetailsBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        shareClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a click handler is bound here; the description names just the method, because the
        // activity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_order_details_serller, "method 'onViewClicked'");
        sellerClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_details_ordernum_copy, "method 'onViewClicked'");
        ordernumCopyClick = view;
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
        OrderDetailsActivity target = this.target;
        // Calling unbind a second time finds target null and throws, instead of clearing things
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released along with the activity, and makes any
        // later access fail immediately instead of touching detached views.
        target.tvOrderDetailsState = null;
        target.tvOrderDetailsTime = null;
        target.tvOrderDetailsBuyerName = null;
        target.tvOrderDetailsBuyerPhone = null;
        target.tvOrderDetailsBuyerAddress = null;
        target.tvOrderDetailsShopName = null;
        target.lvOrderDetailsGoods = null;
        target.tvOrderDetailsGoodsTotal = null;
        target.tvOrderDetailsExpress = null;
        target.tvOrderDetailsTotal = null;
        target.tvOrderDetailsExplain = null;
        target.tvOrderDetailsOrdernum = null;
        target.tvOrderDetailsPay = null;
        target.tvOrderDetailsTime1 = null;
        target.tvOrderDetailsTime2 = null;
        target.tvOrderDetailsTime3 = null;
        target.rlOrderDetailsQrcode = null;
        target.ivOrderDetailsQrcode = null;
        target.btnOrderDetailsCancel = null;
        target.btnOrderDetailsExpress = null;
        target.btnOrderDetailsAll = null;
        target.llOrderDetailsBottom = null;
        target.ivShare = null;

        // The anonymous listeners capture target, so removing them stops each view from keeping
        // the activity reachable. Each View reference is dropped only after its listener has been
        // cleared.
        shopNameClick.setOnClickListener(null);
        shopNameClick = null;
        cancelClick.setOnClickListener(null);
        cancelClick = null;
        expressClick.setOnClickListener(null);
        expressClick = null;
        allClick.setOnClickListener(null);
        allClick = null;
        shareClick.setOnClickListener(null);
        shareClick = null;
        sellerClick.setOnClickListener(null);
        sellerClick = null;
        ordernumCopyClick.setOnClickListener(null);
        ordernumCopyClick = null;
    }
}
