/*
 * Binds each culture entry to one list row, showing its picture, type, title, author and read
 * count. The title is drawn in the main color when the entry's id equals the id given to
 * setCultureId, and in a darker shade otherwise. The whole row is registered as a child click
 * target for the hosting screen.
 */
package com.jaltara.yumingshi.ui.activity.socialcontact.adapter;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.socialcontact.bean.CultureBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

/**
 * 文化列表显示
 */

public class CultureListAdapter extends BaseQuickAdapter<CultureBean, BaseViewHolder> {

    /**
     * Id of the entry to highlight. It starts empty, so no row is highlighted until setCultureId
     * is called.
     */
    private String cultureId = "";

    public CultureListAdapter(@Nullable List<CultureBean> data) {
        super(R.layout.item_culture, data);
    }

    /**
     * Changes only the stored id. Rows already on screen keep their old colors until they are
     * bound again.
     */
    public void setCultureId(String cultureId){
        this.cultureId = cultureId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CultureBean item) {
        PictureUtlis.loadImageViewHolder(mContext, item.getPic(), R.drawable.default_image, (ImageView) helper.getView(R.id.iv_pic));
        BaseViewHolder holder1 = helper.setText(R.id.tv_type, item.getType())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_author, item.getAuthorName())
                .setText(R.id.tv_read, item.getRead());
        Resources resources;
        int colorId;
        // The row is highlighted only if item.getId() exactly equals the stored id. Each row gets
        // a color set, so a recycled row never keeps the highlight of an earlier entry.
        if (item.getId().equals(cultureId)) {
            resources = mContext.getResources();
            colorId = R.color.colorMain;
        } else {
            resources = mContext.getResources();
            colorId = R.color.black3;
        }
        holder1.setTextColor(R.id.tv_title, resources.getColor(colorId))
                .addOnClickListener(R.id.cl_content);
    }
}
