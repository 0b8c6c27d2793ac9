/*
 * Renders one row per ShopBean in a shop-category list. It loads the category icon and name, then
 * picks one of two layouts from the shop id. With no shop id it shows a pay or create prompt and a
 * price. With a shop id it shows the business status. Each branch sets both status views
 * completely, so a recycled row never keeps the look of an earlier item.
 */
package com.jaltara.yumingshi.ui.activity.merchant.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.merchant.bean.ShopBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {

    public ShopListAdapter(@Nullable List<ShopBean> data) {
        // Each row is inflated from item_shop_list, and the list may be null.
        super(R.layout.item_shop_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {

        PictureUtlis.loadImageViewHolder(mContext, item.getShopIcon(), (ImageView) helper.getView(R.id.iv_pic));

        // The click is registered on ll_content, so taps reach the host through BaseQuickAdapter's
        // child-click listener, not the item-click listener.
        helper.setText(R.id.tv_name, item.getShopTypeName())
                .addOnClickListener(R.id.ll_content);

        // A null or empty shop id means no shop has been opened for this category yet.
        if (TextUtils.isEmpty(item.getShopId())) {
            // 未开店：显示该店铺类别的支付状态与价格
            TextView tvPrice = helper.getView(R.id.tv_price);
            helper.setVisible(R.id.tv_price, true)
                    .setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.black9))
                    .setBackgroundRes(R.id.tv_state, R.drawable.bg_radius25_line1_0_01b65b);
            // The constant is compared first, so a null shop state falls into the unpaid branch.
            if ("已支付".equals(item.getShopState())) {
                helper.setText(R.id.tv_state, "点击创建店铺").setText(R.id.tv_price, "已支付");
                tvPrice.getPaint().setFlags(0);//没有删除线
            } else {
                // The current price is put in front of the action text, so a price of "9.9" reads
                // "9.9去开店", while the original price goes in tv_price.
                helper.setText(R.id.tv_state, item.getPrice() + "去开店").setText(R.id.tv_price, item.getOriginalPrice());
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//删除线
            }
        } else {
            // 已开店：显示营业状态，营业中为绿色，其余为灰色
            helper.setVisible(R.id.tv_price, false)
                    .setText(R.id.tv_state, item.getBusinessState())
                    .setTextColor(R.id.tv_state, mContext.getResources().getColor("营业中".equals(item.getBusinessState()) ? R.color.colorMainGreen : R.color.black9));
            //去掉背景颜色
            helper.getView(R.id.tv_state).setBackground(null);
        }
    }
}
