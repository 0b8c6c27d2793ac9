/*
 * Fills each item_exchange row from an ExchangeBean: a picture loaded centre-inside with a round
 * default placeholder, the name, and a price line built from two values. The exchange button and
 * the whole row report clicks through the adapter's child click listener.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.ExchangeBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class ExchangeAdapter extends BaseQuickAdapter<ExchangeBean, BaseViewHolder> {
    public ExchangeAdapter(@Nullable List<ExchangeBean> data) {
        super(R.layout.item_exchange, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeBean item) {
        PictureUtlis.loadImageCenterInside(mContext, item.getPic(), R.mipmap.ic_default_round, (ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_price, String.format(mContext.getString(R.string.Exchange_price), item.getPrice1(), item.getPrice2()))
                .addOnClickListener(R.id.btn_exchange)
                .addOnClickListener(R.id.cl_content);
    }
}
