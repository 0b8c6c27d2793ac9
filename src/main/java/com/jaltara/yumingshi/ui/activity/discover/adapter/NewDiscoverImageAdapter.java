/*
 * Shows each DiscoverTopImageBean as a single image. Its picture URL is loaded into
 * item_new_discover_image through PictureUtlis' no-crop loader, with bg_spxq_shibaitu as the
 * resource argument.
 */
package com.jaltara.yumingshi.ui.activity.discover.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.DiscoverTopImageBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class NewDiscoverImageAdapter extends BaseQuickAdapter<DiscoverTopImageBean, BaseViewHolder> {
    /**
     * The caller's layout must contain item_new_discover_image. The data list may be null, as the
     * annotation marks it.
     */
    public NewDiscoverImageAdapter(@LayoutRes int layoutResId, @Nullable List<DiscoverTopImageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverTopImageBean item) {

        PictureUtlis.loadImageViewHolderNoCrop(mContext, item.getPicture(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_new_discover_image));
    }
}
