/*
 * Binds each AssociatedGroupBean row to its group entity's portrait, name and signature, and shows
 * a yes or no check image from the bean's isChoose flag. Selection is not changed here, so a
 * toggle made elsewhere only shows once the row is bound again.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.AssociatedGroupBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class AssociatedGroupAdapter extends BaseQuickAdapter<AssociatedGroupBean, BaseViewHolder> {

    public AssociatedGroupAdapter(int layoutResId,@Nullable List<AssociatedGroupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssociatedGroupBean item) {
        PictureUtlis.loadCircularImageViewHolder(mContext,item.getGroupEntity().getPortrait(),R.mipmap.ic_head,
                (ImageView) helper.getView(R.id.item_associated_group_head));
        helper.setText(R.id.item_associated_group_name,item.getGroupEntity().getName());
        helper.setText(R.id.item_associated_group_details,item.getGroupEntity().getSignature());
        // Both branches load into the same image view, so a recycled row always gets the image for
        // its current item.
        if (item.isChoose()){
            PictureUtlis.loadImageViewHolder(mContext,R.mipmap.ic_associated_group_yes,
                    (ImageView) helper.getView(R.id.item_associated_group_choose));
        }else {
            PictureUtlis.loadImageViewHolder(mContext,R.mipmap.ic_associated_group_no,
                    (ImageView) helper.getView(R.id.item_associated_group_choose));
        }
    }

}
