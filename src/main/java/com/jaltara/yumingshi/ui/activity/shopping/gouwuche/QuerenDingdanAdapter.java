/*
 * Turns the confirm reply into a flat list of goods lines and binds each line to a goods row of
 * the confirm screen. lines() walks the shops in reply order and copies each shop's name into its
 * goods objects. convert then reads that name back along with the goods fields. For example, shop
 * A with two goods and shop B with one give three rows, the first two labelled A.
 */
package com.jaltara.yumingshi.ui.activity.shopping.gouwuche;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The goods lines of an order being confirmed ("商品名称", "缩略图", "价格", "商品数量", "种类详细", plus the
 * shop name of the line's shop).
 */
public class QuerenDingdanAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public QuerenDingdanAdapter(List<JSONObject> data) {
        super(R.layout.item_queren_dingdan_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        PictureUtlis.loadImageViewHolder(mContext, JSONUtlis.getString(item, "缩略图"), R.drawable.default_image,
                (ImageView) helper.getView(R.id.iv_order_goods));
        // The title is built by CommonUtlis from the "homeOrAbroad" flag and the goods name.
        CommonUtlis.setImageTitle(mContext, JSONUtlis.getString(item, "homeOrAbroad"), JSONUtlis.getString(item, "商品名称"),
                (TextView) helper.getView(R.id.tv_order_goods_name));
        // "店铺名" is only present because lines() wrote it into each goods object.
        helper.setText(R.id.tv_order_goods_shop, JSONUtlis.getString(item, "店铺名"))
                .setText(R.id.tv_order_goods_spec, JSONUtlis.getString(item, "种类详细"))
                .setText(R.id.tv_order_goods_price, "¥" + JSONUtlis.getString(item, "价格"))
                .setText(R.id.tv_order_goods_num, "x" + JSONUtlis.getString(item, "商品数量"));
    }

    /** The lines of the confirm reply's shops ("列表" of {店铺名, 商品[]}), each tagged with its shop name. */
    public static List<JSONObject> lines(JSONObject result) {
        List<JSONObject> lines = new ArrayList<>();
        JSONArray shops = JSONUtlis.getJSONArray(result, "列表");
        for (int i = 0; i < shops.length(); i++) {
            JSONObject shop = shops.optJSONObject(i);
            JSONArray goods = JSONUtlis.getJSONArray(shop, "商品");
            for (int j = 0; j < goods.length(); j++) {
                JSONObject line = goods.optJSONObject(j);
                // Goods entries that are not JSON objects are skipped; shop order and goods order
                // are kept.
                if (line == null) {
                    continue;
                }
                try {
                    // put changes the reply's own goods objects, so the shop name is added inside
                    // the caller's result too.
                    line.put("店铺名", JSONUtlis.getString(shop, "店铺名"));
                } catch (JSONException e) {
                    // Only thrown for a null key.
                }
                lines.add(line);
            }
        }
        return lines;
    }
}
