/*
 * Renders photo slots for a release form from a list of image path Strings. An empty entry is the
 * add tile, and a non-empty one is a loaded thumbnail with a delete button. Image, delete and add
 * taps go to the adapter's child-click listener, so the caller edits the list and refreshes.
 */
package com.jaltara.yumingshi.ui.activity.discover.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class ReleasePhotoAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public ReleasePhotoAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // Both branches set all three views because holders are recycled. A slot that changes from
        // an image to "" must hide the old thumbnail and delete button and show the add button.
        if (TextUtils.isEmpty(item)){
            helper.setGone(R.id.item_release_photo_img,false);
            helper.setGone(R.id.item_release_photo_delete,false);
            helper.setGone(R.id.item_release_photo_add,true);
        }else {
            PictureUtlis.loadImageViewHolder(mContext,item,R.mipmap.bg_spxq_shibaitu,(ImageView)helper.getView(R.id.item_release_photo_img));
            helper.setGone(R.id.item_release_photo_img,true);
            helper.setGone(R.id.item_release_photo_delete,true);
            helper.setGone(R.id.item_release_photo_add,false);
        }


        // Registered on every bind regardless of branch. Only views left visible above can receive
        // a tap.
        helper.addOnClickListener(R.id.item_release_photo_img)
                .addOnClickListener(R.id.item_release_photo_delete)
                .addOnClickListener(R.id.item_release_photo_add);
    }
}
