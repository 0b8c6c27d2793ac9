/*
 * Backs the cart's expandable list: each group is a shop, each child a cart line built from the
 * server reply. Check state lives only in the Goods objects and is carried over by line id when
 * setData loads a new reply. Row clicks toggle checks directly, while minus, plus and delete are
 * only passed to the CartListener, which decides what happens to the count and the line. Totals
 * and the checkout id list are derived on demand by walking every shop and line. Static helpers
 * parse the goods no longer sold and build the list adapter that shows them.
 */
package com.jaltara.yumingshi.ui.activity.shopping.gouwuche;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.LoseGoodsBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The cart grouped by shop (used by GouWuCheActivity and GouWuCheFragment): check a shop or a
 * line, change a line's count, delete a line. Checks stay on the client; counts and deletes go to
 * the listener, which sends them to the server.
 */
public class GouWuCheAdapter extends BaseExpandableListAdapter {

    public interface CartListener {
        /** A check changed: totals and the check-all box need updating. */
        void onCheckChanged();

        /**
         * Receives the requested new count; the adapter does not change goods.num itself, so the
         * listener must apply it and redraw.
         */
        void onNumChange(Goods goods, int num);

        /**
         * Only reports the line; removing it from shops is left to whoever reloads the data.
         */
        void onDelete(Goods goods);
    }

    public static class Shop {
        String shopId;
        String shopName;
        final List<Goods> goods = new ArrayList<>();

        /**
         * True only when the shop has lines and every line is checked; a shop with no lines reads
         * as unchecked.
         */
        boolean isChecked() {
            for (Goods g : goods) {
                if (!g.checked) {
                    return false;
                }
            }
            return !goods.isEmpty();
        }
    }

    public static class Goods {
        /** Cart line id. */
        public String id;
        public String goodsId;
        String name;
        String pic;
        /**
         * Kept as the server's text and turned into a number by money() only when totals are
         * summed.
         */
        String price;
        String spec;
        String homeOrAbroad;
        public int num;
        boolean checked;
    }

    private final Context context;
    private final List<Shop> shops = new ArrayList<>();
    private final CartListener listener;

    public GouWuCheAdapter(Context context, CartListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Shows the cart reply's "列表" (shops with "商品"); lines checked before stay checked.
     */
    public void setData(JSONObject result) {
        // Checked ids are read before shops is cleared, because afterwards there would be nothing
        // to read; lines keep their check across reloads by cart line id, and lines new to this
        // reply start unchecked.
        List<String> checked = checkedIds();
        shops.clear();
        JSONArray array = JSONUtlis.getJSONArray(result, "列表");
        for (int i = 0; i < array.length(); i++) {
            JSONObject shopObject = array.optJSONObject(i);
            Shop shop = new Shop();
            shop.shopId = JSONUtlis.getString(shopObject, "店铺id");
            shop.shopName = JSONUtlis.getString(shopObject, "店铺名");
            JSONArray goodsArray = JSONUtlis.getJSONArray(shopObject, "商品");
            for (int j = 0; j < goodsArray.length(); j++) {
                JSONObject object = goodsArray.optJSONObject(j);
                Goods goods = new Goods();
                goods.id = JSONUtlis.getString(object, "id");
                goods.goodsId = JSONUtlis.getString(object, "商品id");
                goods.name = JSONUtlis.getString(object, "商品名称");
                goods.pic = JSONUtlis.getString(object, "缩略图");
                // Missing prices default to "0" and missing counts to 1, so every line can still
                // be drawn and summed.
                goods.price = JSONUtlis.getString(object, "价格", "0");
                goods.spec = JSONUtlis.getString(object, "种类详细");
                goods.homeOrAbroad = JSONUtlis.getString(object, "homeOrAbroad");
                goods.num = JSONUtlis.getInt(object, "商品数量", 1);
                goods.checked = checked.contains(goods.id);
                shop.goods.add(goods);
            }
            // Shops with no lines are dropped, so every group shown has at least one child.
            if (!shop.goods.isEmpty()) {
                shops.add(shop);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return shops.isEmpty();
    }

    public boolean isAllChecked() {
        for (Shop shop : shops) {
            if (!shop.isChecked()) {
                return false;
            }
        }
        // An empty cart returns false, which keeps the check-all box unchecked when nothing is
        // listed.
        return !shops.isEmpty();
    }

    /**
     * Changes only local state; nothing is sent to the server for checks.
     */
    public void setAllChecked(boolean checked) {
        for (Shop shop : shops) {
            for (Goods g : shop.goods) {
                g.checked = checked;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Lines are gathered shop by shop in display order; the result is a new list each call.
     */
    public ArrayList<String> checkedIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (Shop shop : shops) {
            for (Goods g : shop.goods) {
                if (g.checked) {
                    ids.add(g.id);
                }
            }
        }
        return ids;
    }

    /** Sum of price x count of the checked lines, e.g. "59.80". */
    public String checkedTotal() {
        // BigDecimal keeps cents exact: "19.90" x 2 plus "20" x 1 sums to 59.80, where double
        // arithmetic could drift.
        BigDecimal total = BigDecimal.ZERO;
        for (Shop shop : shops) {
            for (Goods g : shop.goods) {
                if (g.checked) {
                    total = total.add(money(g.price).multiply(new BigDecimal(g.num)));
                }
            }
        }
        // Rounding is to two places, half up, so a sum of 0.125 shows as "0.13" and zero shows as
        // "0.00".
        return total.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The cart reply's "失效商品" (goods no longer sold). */
    public static List<LoseGoodsBean> parseLose(JSONObject result) {
        List<LoseGoodsBean> lose = new ArrayList<>();
        JSONArray array = JSONUtlis.getJSONArray(result, "失效商品");
        for (int i = 0; i < array.length(); i++) {
            // Each element's JSON text is mapped onto LoseGoodsBean by Gson, so the bean's fields
            // decide which keys are read.
            lose.add(new Gson().fromJson(array.optJSONObject(i).toString(), LoseGoodsBean.class));
        }
        return lose;
    }

    /** Rows of the goods no longer sold, with the reason. */
    public static CommonAdapter<LoseGoodsBean> loseAdapter(final Context context, List<LoseGoodsBean> lose) {
        return new CommonAdapter<LoseGoodsBean>(context, R.layout.item_cart_lose, lose) {
            @Override
            public void convert(ViewHolder holder, LoseGoodsBean item) {
                PictureUtlis.loadImageViewHolder(context, item.getGoodsPic(), R.drawable.default_image, (ImageView) holder.getView(R.id.iv_lose_pic));
                CommonUtlis.setImageTitle(context, item.getHomeOrAbroad(), item.getGoodsName(), (TextView) holder.getView(R.id.tv_lose_name));
                holder.setText(R.id.tv_lose_reason, item.getFailereason());
            }
        };
    }

    /**
     * Null, blank or non-numeric text yields zero: null.trim() and the BigDecimal parse both throw
     * runtime exceptions, which are caught, so a bad price adds nothing to the total.
     */
    static BigDecimal money(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    @Override
    public int getGroupCount() {
        return shops.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return shops.get(groupPosition).goods.size();
    }

    @Override
    public Shop getGroup(int groupPosition) {
        return shops.get(groupPosition);
    }

    @Override
    public Goods getChild(int groupPosition, int childPosition) {
        return shops.get(groupPosition).goods.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, since groups and lines are rebuilt
        // from scratch on each reply.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_group, parent, false);
        }
        final Shop shop = shops.get(groupPosition);
        final CheckBox checkBox = convertView.findViewById(R.id.cb_cart_shop);
        checkBox.setChecked(shop.isChecked());
        // Recycled views keep old listeners, so the listener is set again on every bind to capture
        // the shop now shown.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when onClick runs, so its state is copied to every
                // line in the shop; the redraw then updates those lines' boxes.
                for (Goods g : shop.goods) {
                    g.checked = checkBox.isChecked();
                }
                notifyDataSetChanged();
                listener.onCheckChanged();
            }
        });
        ((TextView) convertView.findViewById(R.id.tv_cart_shop_name)).setText(shop.shopName);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_goods, parent, false);
        }
        final Goods goods = getChild(groupPosition, childPosition);
        final CheckBox checkBox = convertView.findViewById(R.id.cb_cart_goods);
        checkBox.setChecked(goods.checked);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any line change can flip its shop's box and the check-all box, so the whole list
                // redraws and the listener refreshes totals.
                goods.checked = checkBox.isChecked();
                notifyDataSetChanged();
                listener.onCheckChanged();
            }
        });
        PictureUtlis.loadImageViewHolder(context, goods.pic, R.drawable.default_image, (ImageView) convertView.findViewById(R.id.iv_cart_goods));
        CommonUtlis.setImageTitle(context, goods.homeOrAbroad, goods.name, (TextView) convertView.findViewById(R.id.tv_cart_goods_name));
        ((TextView) convertView.findViewById(R.id.tv_cart_goods_spec)).setText(goods.spec);
        ((TextView) convertView.findViewById(R.id.tv_cart_goods_price)).setText("¥" + goods.price);
        ((TextView) convertView.findViewById(R.id.tv_cart_num)).setText(String.valueOf(goods.num));
        convertView.findViewById(R.id.tv_cart_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button never asks for less than 1; removing a line goes through delete
                // instead.
                if (goods.num > 1) {
                    listener.onNumChange(goods, goods.num - 1);
                }
            }
        });
        convertView.findViewById(R.id.tv_cart_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit is applied here; any cap is left to the listener or the server.
                listener.onNumChange(goods, goods.num + 1);
            }
        });
        convertView.findViewById(R.id.tv_cart_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(goods);
            }
        });
        return convertView;
    }
}
