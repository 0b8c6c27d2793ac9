/*
 * Fills a product list in which each row uses one of two layouts, picked by the item's view type,
 * 1 or 2. The constructor links each type to its layout, and convert then writes the bean's image
 * URL, price, location and title into that row. Both types use the same view ids, so either layout
 * must provide all four views.
 */
package com.jaltara.yumingshi.ui.activity.shopping.fenlei;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.shopping.bean.FenLeiSonBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class FenLeiSonAdapter extends BaseMultiItemQuickAdapter<FenLeiSonBean, BaseViewHolder> {

    public FenLeiSonAdapter(List<FenLeiSonBean> data) {
        super(data);
        // The number passed to addItemType must equal the type the bean reports, or that row
        // cannot use this layout.
        addItemType(1,R.layout.item_shangpin_fenlei_son_01);
        addItemType(2,R.layout.item_shangpin_fenlei_son_02);
    }

    @Override

    protected void convert(BaseViewHolder helper, FenLeiSonBean item){
        // A view type other than 1 or 2 matches no case, so that row is left unbound.
        switch (helper.getItemViewType()){
            case 1:
                // default_image is shown while the URL loads, or if it fails.
                PictureUtlis.loadImageViewHolder(mContext,item.getFenLeiSon_img_url(),R.drawable.default_image,(ImageView) helper.getView(R.id.iv_item_shangpin_fenlei_tupian));
                helper.setText(R.id.tv_item_shangpin_fenlei_jiage,item.getFenLeiSon_jiage());
                helper.setText(R.id.tv_item_shangpin_fenlei_dizhi,item.getFenLeiSon_dizhi());
                // The title view is filled with the title and the home-or-abroad value together,
                // not by plain setText.
                CommonUtlis.setImageTitle(mContext,item.getHomeOrAbroad(),item.getFenLeiSon_title(),(TextView) helper.getView(R.id.tv_item_shangpin_fenlei_title));
                break;
            case 2:
                PictureUtlis.loadImageViewHolder(mContext,item.getFenLeiSon_img_url(),R.drawable.default_image,(ImageView) helper.getView(R.id.iv_item_shangpin_fenlei_tupian));
                // Type 2 sets the title as plain text first and then passes it to setImageTitle on
                // the same view.
                helper.setText(R.id.tv_item_shangpin_fenlei_title,item.getFenLeiSon_title());
                helper.setText(R.id.tv_item_shangpin_fenlei_jiage,item.getFenLeiSon_jiage());
                helper.setText(R.id.tv_item_shangpin_fenlei_dizhi,item.getFenLeiSon_dizhi());
                CommonUtlis.setImageTitle(mContext,item.getHomeOrAbroad(),item.getFenLeiSon_title(),(TextView) helper.getView(R.id.tv_item_shangpin_fenlei_title));
                break;
        }
    }
}
