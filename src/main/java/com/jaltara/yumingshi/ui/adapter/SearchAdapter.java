/*
 * Renders search results as rows with an avatar, a name and notes. It then decides what the count
 * label, state label and action button show, based on two fields: a people count and a state
 * string. The count is applied first and the state second, so the state step can hide a button the
 * count step showed. Taps on the button and on the row body go to the host's child-click listener.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.SearchBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {
    public SearchAdapter(int layoutResId, @Nullable List<SearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {
        helper.setText(R.id.tv_author, item.getName())
                .setText(R.id.tv_notes, item.getNotes())
                .setVisible(R.id.view_line, true)
                .addOnClickListener(R.id.btn_add)
                .addOnClickListener(R.id.cl_item_content);
        PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(), R.mipmap.ic_default_round, (ImageView) helper.getView(R.id.iv_portrait));
        // An empty count hides the label and shows the button. A non-empty one, such as "5", shows
        // the formatted count and makes the button invisible while keeping its space.
        if (TextUtils.isEmpty(item.getPeopleNum())) {
            helper.setGone(R.id.tv_people_num, false)
                    .setVisible(R.id.btn_add, true);
        } else {
            helper.setGone(R.id.tv_people_num, true)
                    .setVisible(R.id.btn_add, false)
                    .setText(R.id.tv_people_num, String.format(mContext.getString(R.string.people_num), item.getPeopleNum()));
        }
        if (TextUtils.isEmpty(item.getState())) {
            helper.setGone(R.id.tv_state, false)
                    .setGone(R.id.btn_add, false);
        } else if ("已添加".equals(item.getState())) {
            helper.setText(R.id.tv_state, "")
                    .setText(R.id.btn_add, mContext.getString(R.string.send_message));
        } else if ("添加".equals(item.getState())) {
            helper.setText(R.id.tv_state, "")
                    .setText(R.id.btn_add, mContext.getString(R.string.append));
        } else if (TextUtils.isEmpty(item.getPeopleNum())) {
            helper.setText(R.id.tv_state, mContext.getString(R.string.Search_toast_waifor))
                    .setGone(R.id.tv_state, true)
                    .setVisible(R.id.btn_add, false);
        }
    }
}
