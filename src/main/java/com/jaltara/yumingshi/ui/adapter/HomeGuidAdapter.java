/*
 * Shows each guide entry as one picture loaded from its pic value, and registers that picture as a
 * child-click target so taps reach the adapter's child click listener with the row's position.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.HomeGuidBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class HomeGuidAdapter extends BaseQuickAdapter<HomeGuidBean, BaseViewHolder> {

    public HomeGuidAdapter(int layoutResId, @Nullable List<HomeGuidBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGuidBean item) {
        helper.addOnClickListener(R.id.iv_pic);
        PictureUtlis.loadImageViewHolder(mContext, item.getPic(), (ImageView) helper.getView(R.id.iv_pic));
    }

}
