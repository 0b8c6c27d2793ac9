/*
 * Lists member benefit strings, each with its first two characters cut off. Every row gets either
 * a copper or a silver icon and text colour, chosen by the type given at construction, so all rows
 * of one adapter look alike.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;

import java.util.List;

public class RegisterMemberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Membership tier label: only the exact value "铜卡会员" selects copper styling, and any other
     * value, null included, selects silver.
     */
    private String type;
    public RegisterMemberAdapter(int layoutResId, @Nullable List<String> data, String type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.item_register_member_content);
        // Precondition: each item has at least two characters, since substring(2) throws on
        // shorter strings; "12abc" shows as "abc".
        helper.setText(R.id.item_register_member_content, item.substring(2));
        Drawable drawable_copper = mContext.getResources().getDrawable(R.mipmap.ic_copper_member);
        Drawable drawable_Silver = mContext.getResources().getDrawable(R.mipmap.ic_silver_member);
        if("铜卡会员".equals(type)){
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable_copper, null, null, null);
            helper.setTextColor(R.id.item_register_member_content, mContext.getResources().getColor(R.color.Color_FF805533));
        }else{
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable_Silver, null, null, null);
            helper.setTextColor(R.id.item_register_member_content, mContext.getResources().getColor(R.color.Color_FF5C5F66));
        }
    }
}
