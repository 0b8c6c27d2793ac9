/*
 * Binds each OrderBean to an item_order row. The order state picks the labels of up to two action
 * buttons, isShare shows the third, and the bottom bar is hidden when no button shows. A button
 * tap passes the row's data position to the ItemBtnOnClickListener given to the constructor. Goods
 * appear in a nested ListView, and tapping any goods line starts OrderDetailsActivity with the
 * whole order as the "info" extra.
 */
package com.jaltara.yumingshi.ui.activity.my.order.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.GoodsBean;
import com.jaltara.yumingshi.ui.activity.my.order.OrderDetailsActivity;
import com.jaltara.yumingshi.ui.activity.my.order.bean.OrderBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

/**
 * One order per row: shop, state, goods, total and the actions its state allows. The first button
 * pays, confirms receipt or reviews; the second cancels or shows the delivery; the third shares.
 * Tapping a goods line opens the order details.
 */
public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * Each callback gets a data position with header rows already subtracted, so it indexes the
     * list passed to the constructor directly.
     */
    public interface ItemBtnOnClickListener {
        void itemBtn01(int position);

        void itemBtn02(int position);

        void itemBtn03(int position);
    }

    private final ItemBtnOnClickListener listener;

    public OrderAdapter(List<OrderBean> data, ItemBtnOnClickListener listener) {
        super(R.layout.item_order, data);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderBean item) {
        // A null state becomes "" because a switch on a null String throws NullPointerException.
        String state = item.getOrderState() == null ? "" : item.getOrderState();
        // "交易完成" is shown as "交易成功". The freight note is added only for a non-empty fee; a fee of
        // "8" appends "（含运费¥8）".
        helper.setText(R.id.tv_item_order_shop_name, item.getShopName())
                .setText(R.id.tv_item_order_satae, "交易完成".equals(state) ? "交易成功" : state)
                .setText(R.id.iv_item_order_price_total, "共" + item.getAllGoodsNum() + "件商品  合计：¥" + item.getTotal()
                        + (TextUtils.isEmpty(item.getExpressFee()) ? "" : "（含运费¥" + item.getExpressFee() + "）"));

        // A null label leaves its button hidden, and each case below sets only the labels its
        // state allows.
        String button1 = null;
        String button2 = null;
        switch (state) {
            case "等待买家付款":
                button1 = "去付款";
                button2 = "取消订单";
                break;
            case "":
                break;
            case "卖家已发货":
                button1 = "确认收货";
                button2 = "查看物流";
                break;
            // The review button appears only when commentType is exactly "评价" or "追加评价", and its
            // label is that value, so the text shows which review is due.
            case "交易完成":
                if ("评价".equals(item.getCommentType()) || "追加评价".equals(item.getCommentType())) {
                    button1 = item.getCommentType();
                }
                button2 = "查看物流";
                break;
            default:
                break;
        }
        // Only the exact string "true" shows the share button; null or "1" hides it.
        boolean share = "true".equals(item.getIsShare());
        // Here the boolean is the visibility, with true meaning shown and false meaning GONE.
        helper.setGone(R.id.btn_item_order_button1, button1 != null)
                .setGone(R.id.btn_item_order_button2, button2 != null)
                .setGone(R.id.btn_item_order_button3, share)
                .setGone(R.id.rl_item_order_bottom, button1 != null || button2 != null || share);
        if (button1 != null) helper.setText(R.id.btn_item_order_button1, button1);
        if (button2 != null) helper.setText(R.id.btn_item_order_button2, button2);
        // Listeners are set again on every bind because recycled rows would otherwise keep the
        // previous order's listeners. The position is read at click time, so it stays correct
        // after rows move.
        helper.setOnClickListener(R.id.btn_item_order_button1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemBtn01(position(helper));
            }
        });
        helper.setOnClickListener(R.id.btn_item_order_button2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemBtn02(position(helper));
            }
        });
        helper.setOnClickListener(R.id.btn_item_order_button3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemBtn03(position(helper));
            }
        });

        // A new goods adapter is made on each bind because the nested ListView is recycled along
        // with its row.
        ListView listView = helper.getView(R.id.lv_item_order_goods);
        listView.setAdapter(new CommonAdapter<GoodsBean>(mContext, R.layout.item_goods, item.getGoodsBeans()) {
            @Override
            public void convert(ViewHolder holder, GoodsBean bean) {
                PictureUtlis.loadImageViewHolder(mContext, bean.getGoodsPic(), R.drawable.default_image, (ImageView) holder.getView(R.id.iv_item_goods_pic));
                CommonUtlis.setImageTitle(mContext, bean.getHomeOrAbroad(), bean.getGoodsName(), (TextView) holder.getView(R.id.tv_item_goods_name));
                holder.setText(R.id.tv_item_goods_spec, bean.getGoodsSpec());
                holder.setText(R.id.tv_item_goods_price, "¥" + bean.getGoodsPrice());
                holder.setText(R.id.tv_item_goods_num, "X" + bean.getGoodsNum());
            }
        });
        CommonUtlis.setListViewHeightBasedOnChildren(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every goods line opens the same details screen and ignores the clicked position.
                // The order can ride in the Intent because OrderBean is Serializable.
                mContext.startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("info", item));
            }
        });
    }

    /**
     * getLayoutPosition counts header rows, so they are subtracted. With one header, the first
     * order at layout position 1 maps to data index 0.
     */
    private int position(BaseViewHolder helper) {
        return helper.getLayoutPosition() - getHeaderLayoutCount();
    }
}
