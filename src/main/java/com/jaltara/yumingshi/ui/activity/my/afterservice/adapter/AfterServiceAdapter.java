/*
 * Binds each after-service list row from an AfterServiceBean: the first goods item's shop name, a
 * status line, a goods count and total, and a nested ListView of the item's goods. The type string
 * given at construction decides three things: which state text is shown, whether the bottom button
 * bar is visible, and whether tapping a goods row opens order details or after-service details.
 * Button one opens the choose screen with the whole bean passed as the "info" extra, and button
 * two is hidden on every row.
 */
package com.jaltara.yumingshi.ui.activity.my.afterservice.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.GoodsBean;
import com.jaltara.yumingshi.ui.activity.my.afterservice.AfterServiceChooseActivity;
import com.jaltara.yumingshi.ui.activity.my.afterservice.AfterServiceDetailsActivity;
import com.jaltara.yumingshi.ui.activity.my.afterservice.bean.AfterServiceBean;
import com.jaltara.yumingshi.ui.activity.my.order.OrderDetailsActivity;
import com.jaltara.yumingshi.ui.activity.shopping.dianpu.ShangJiaDianPuActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class AfterServiceAdapter extends BaseQuickAdapter<AfterServiceBean, BaseViewHolder> {

    /**
     * Screen mode fixed at construction; only the exact value "售后申请" is tested, so any other
     * value, null included, takes the else branch in both convert and the goods-row click handler.
     */
    private String type;

    public AfterServiceAdapter(@Nullable List<AfterServiceBean> data, String type) {
        super(R.layout.item_order, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AfterServiceBean item) {
        // A row whose goods list is null or empty is not bound at all, because everything below
        // reads list.get(0) or builds the nested list from it.
        if (item.getGoodsBeans() == null || item.getGoodsBeans().size() == 0) {
            return;
        }

        List<GoodsBean> list;
        list = item.getGoodsBeans();//商品列表

        helper.setText(R.id.tv_item_order_shop_name, list.get(0).getShopName());//店铺名称
        helper.setOnClickListener(R.id.tv_item_order_shop_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShangJiaDianPuActivity.class);
                // Passes the first goods item's goodsId under the "id" extra, read from the item
                // again at click time rather than from the local list.
                intent.putExtra("id", item.getGoodsBeans().get(0).getGoodsId());
                mContext.startActivity(intent);
            }
        });
        // The same type check picks the goods-row click target further down, so the two branches
        // have to change together.
        if ("售后申请".equals(type)) {
            helper.setText(R.id.tv_item_order_satae, item.getOrderState());//状态
            helper.setGone(R.id.rl_item_order_bottom, true);//底部布局显示
        } else {
            helper.setText(R.id.tv_item_order_satae, item.getAfterServiceState());//状态
            helper.setGone(R.id.rl_item_order_bottom, false);//底部布局隐藏
        }
        // Joins the bean's goods count and total as given with no number formatting, for example 3
        // and 59.90 give "共3件商品  合计：¥59.90".
        helper.setText(R.id.iv_item_order_price_total, "共" + item.getAllGoodsNum() + "件商品  合计：¥" + item.getTotal());//共多少件商品
        helper.getView(R.id.btn_item_order_button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AfterServiceChooseActivity.class);
                intent.putExtra("info", item);
                mContext.startActivity(intent);
            }
        });
        helper.setGone(R.id.btn_item_order_button2, false);
        ListView listView = (ListView) helper.getView(R.id.lv_item_order_goods);
        // A new CommonAdapter is built on each bind, one row per GoodsBean, with
        // R.drawable.default_image handed to the image loader for the picture.
        listView.setAdapter(new CommonAdapter<GoodsBean>(mContext, R.layout.item_goods, list) {
            @Override
            public void convert(ViewHolder holder, GoodsBean bean) {
                PictureUtlis.loadImageViewHolder(mContext, bean.getGoodsPic(), R.drawable.default_image, (ImageView) holder.getView(R.id.iv_item_goods_pic));
                holder.setText(R.id.tv_item_goods_name, bean.getGoodsName());
                holder.setText(R.id.tv_item_goods_spec, bean.getGoodsSpec());
                holder.setText(R.id.tv_item_goods_price, "¥" + bean.getGoodsPrice());
                holder.setText(R.id.tv_item_goods_num, "X" + bean.getGoodsNum());
            }
        });
        // Must stay after setAdapter, since the nested list's rows only exist once its adapter is
        // set.
        CommonUtlis.setListViewHeightBasedOnChildren(listView);
        // Any goods row opens the same screen for the whole bean; position and id are ignored.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("售后申请".equals(type)) {
                    //跳入订单详情
                    Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                    intent.putExtra("info", item);
                    mContext.startActivity(intent);
                } else {
                    //跳入售后详情
                    Intent intent = new Intent(mContext, AfterServiceDetailsActivity.class);
                    intent.putExtra("info", item);
                    mContext.startActivity(intent);
                }

            }
        });
    }
}
