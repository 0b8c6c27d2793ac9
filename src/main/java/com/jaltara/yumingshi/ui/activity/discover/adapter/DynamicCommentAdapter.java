/*
 * Binds a post's full comment list, each row with avatar, author, text and time. It registers the
 * text as a click target for the owner's item-child listener. Reply comments get the addressee
 * name coloured the same way as in the post list.
 */
package com.jaltara.yumingshi.ui.activity.discover.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.DynamicBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class DynamicCommentAdapter extends BaseQuickAdapter<DynamicBean.Comment, BaseViewHolder> {

    public DynamicCommentAdapter(@Nullable List<DynamicBean.Comment> data) {
        super(R.layout.item_dynamic_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean.Comment item) {
        PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(), (ImageView) helper.getView(R.id.iv_portrait));
        helper.setText(R.id.tv_author, item.getName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getTime()).addOnClickListener(R.id.tv_content);
        // Colours the name between the "回复 " prefix and the first ":". A span past the text's end
        // throws and is ignored, leaving the plain text already set.
        if (item.getContent().contains("回复 ") && item.getContent().contains(":")) {
            TextView textView = helper.getView(R.id.tv_content);
            try {
                textView.setText(setTextColor(item.getContent(), item.getContent().replace("回复 ", "").split(":")[0]));
            } catch (Exception e) {
            }
        }
    }

    /**
     * The span starts at index 3, the length of "回复 ", and is as long as the name: for "回复 Amy:ok"
     * it covers indices 3 to 6.
     */
    private SpannableString setTextColor(String text, String colorText) {
        SpannableString spanString = new SpannableString(text);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                3, colorText.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }
}
