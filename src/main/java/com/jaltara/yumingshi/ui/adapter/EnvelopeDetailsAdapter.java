/*
 * Binds red envelope claim entries to rows showing the claimer's nickname, time, amount and
 * avatar. A marker is shown only for the entry whose ranking equals "手气最佳". It uses the same view
 * ids as EnvelopeRecordAdapter, but here the avatar is shown.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.EnvelopeDetailsBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class EnvelopeDetailsAdapter extends BaseQuickAdapter<EnvelopeDetailsBean.ListBean,BaseViewHolder>{
    public EnvelopeDetailsAdapter(int layoutResId, @Nullable List<EnvelopeDetailsBean.ListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, EnvelopeDetailsBean.ListBean item) {
        helper.setText(R.id.item_envelope_record_name,item.getNickname());
        helper.setText(R.id.item_envelope_record_time,item.getTime());
        helper.setText(R.id.item_envelope_record_money,item.getMoney());
        // In BaseViewHolder, setGone(id, true) makes the view VISIBLE, so the avatar is always
        // displayed.
        helper.setGone(R.id.item_envelope_record_head,true);
        PictureUtlis.loadImageViewHolder(mContext,item.getHeadImg(),R.mipmap.ic_head,(ImageView) helper.getView(R.id.item_envelope_record_head));
        // The constant comes first in equals, so a null ranking falls to the hidden branch instead
        // of throwing. Every other value hides the marker, which a recycled row needs.
        if ("手气最佳".equals(item.getRanking())){
            helper.setGone(R.id.item_envelope_record_luck,true);
        }else {
            helper.setGone(R.id.item_envelope_record_luck,false);
        }
    }
}
