/*
 * Renders live chat lines, each a String array of sender name, text and image address, either as
 * plain text, as text with the sender name coloured, or, for reward messages, as text with a
 * circular image.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class LiveChatAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {

    public LiveChatAdapter(int layoutResId, @Nullable List<String[]> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String[] item) {
        // Reward rows need both a non-empty item[2] and text containing "打赏"; if either is
        // missing, the row falls back to plain text. Every array must have at least three entries,
        // since item[2] is read first.
        if (!TextUtils.isEmpty(item[2]) && item[1].contains("打赏")) {
            helper.getView(R.id.tv_chat_text).setVisibility(View.GONE);
            helper.getView(R.id.ll_chat).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_chat_text2, item[1]);
            PictureUtlis.loadCircularImageViewHolder(mContext, item[2], (ImageView) helper.getView(R.id.iv_chat_img));
        } else {
            helper.getView(R.id.tv_chat_text).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_chat).setVisibility(View.GONE);
            // An empty sender shows only the text on a transparent background; otherwise the
            // sender and the text are joined by a space and the sender part is coloured.
            if (TextUtils.isEmpty(item[0])) {
                helper.setText(R.id.tv_chat_text, item[1]);
                helper.getView(R.id.tv_chat_text).setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            } else {
                String string = item[0] + " " + item[1];
                helper.setText(R.id.tv_chat_text, setTextColor(item[0], string));
            }

        }
    }

    /**
     * Colours characters 0 to name.length(), so for name "Li" and string "Li hi" only "Li" is
     * coloured; name must be a prefix of string.
     */
    private SpannableString setTextColor(String name, String string) {
        SpannableString ss = new SpannableString(string);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFFF513D"));
        ss.setSpan(span, 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
