/*
 * Binds red envelope history rows showing the nickname, time, and the amount followed by the
 * account type, with the avatar hidden. Rows whose type equals "拼手气红包" get an icon to the right of
 * the nickname, and all other rows have their compound drawables cleared.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.EnvelopeRecordBean;

import java.util.List;

public class EnvelopeRecordAdapter extends BaseQuickAdapter<EnvelopeRecordBean,BaseViewHolder>{
    public EnvelopeRecordAdapter(int layoutResId, @Nullable List<EnvelopeRecordBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, EnvelopeRecordBean item) {
        helper.setText(R.id.item_envelope_record_name,item.getNickname());
        helper.setText(R.id.item_envelope_record_time,item.getTime());
        // This is plain concatenation with no separator: an amount "5.00" and an account type "X"
        // give "5.00X".
        helper.setText(R.id.item_envelope_record_money,item.getMoney()+item.getAccountType());
        helper.setGone(R.id.item_envelope_record_head,false);
        // The else branch clears the drawables so a recycled row that showed the icon loses it.
        // The constant-first equals sends a null type to that branch.
        if ("拼手气红包".equals(item.getType())){
            Drawable drawable= mContext.getResources().getDrawable(R.mipmap.ping);
            ((TextView) helper.getView(R.id.item_envelope_record_name)).setCompoundDrawablesWithIntrinsicBounds(null,null, drawable,null);
        } else {
            ((TextView) helper.getView(R.id.item_envelope_record_name)).setCompoundDrawablesWithIntrinsicBounds(null,null, null,null);
        }
    }
}
