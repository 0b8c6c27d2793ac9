/*
 * Renders recommended-goods cards with a title built from a string resource and the nickname, the
 * nickname itself, the head image, and a background. The background is the first picture in the
 * item's goods image JSON. The view count is hidden on every bind. Parsing and the background load
 * share one try block, so any failure there shows the placeholder background.
 */
package com.jaltara.yumingshi.ui.activity.discover.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.DiscoverBoutiqueBean;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiscoverBoutiqueAdapter extends BaseQuickAdapter<DiscoverBoutiqueBean.SubBean,BaseViewHolder> {

    public DiscoverBoutiqueAdapter(int layoutResId, @Nullable List<DiscoverBoutiqueBean.SubBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverBoutiqueBean.SubBean item) {
        // If this returns null, the array.length() call below throws inside the try and the
        // placeholder is shown.
        JSONArray array=JSONUtlis.getJSONArray(item.getGoodsImg());
        List<String> goodsImg=new ArrayList<>();
        helper.getView(R.id.item_home_goods_num).setVisibility(View.GONE);
        // The resource string is used as a format pattern, with the nickname as its one argument.
        helper.setText(R.id.item_home_goods_title,String.format(mContext.getResources().getString(R.string.descover_recommend_title),item.getNickname()));
        helper.setText(R.id.item_home_goods_name,item.getNickname());
        PictureUtlis.loadImageViewHolder(mContext,item.getHeadImg(),R.mipmap.ic_head, (ImageView) helper.getView(R.id.item_home_goods_head));
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object=array.getJSONObject(i);
                // Each array element is an object whose "图片" field holds a picture URL; only the
                // first URL collected is used.
                goodsImg.add(JSONUtlis.getString(object,"图片"));
            }
            // An empty image array makes get(0) throw. The catch then shows the
            // placeholder background, after the title, name and head are already set.
            PictureUtlis.loadImageViewHolder(mContext,goodsImg.get(0),R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_goods_bg));
        }catch (Exception e){
            PictureUtlis.loadImageViewHolder(mContext,R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_goods_bg));
        }

    }
}
