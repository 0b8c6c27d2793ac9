/*
 * Renders album rows with a name, a lock marker on albums that are not public, and a cover that is
 * either one image or a small grid of pictures. Clicks on the album area are reported through the
 * base adapter's child click callback. For albums with two or more pictures, a new
 * DataAlbumGridAdapter is built on every bind.
 */
package com.jaltara.yumingshi.ui.activity.discover.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.DataAlbumBean;
import com.jaltara.yumingshi.widget.NoSlipGridview;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class DataAlbumAdapter  extends BaseQuickAdapter<DataAlbumBean,BaseViewHolder> {
    public DataAlbumAdapter(int layoutResId, @Nullable List<DataAlbumBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataAlbumBean item) {
        helper.setText(R.id.item_data_album_text,item.getAlbumName());
        // Clicks on this view arrive through the base adapter's item child click listener, not its
        // row click listener.
        helper.addOnClickListener(R.id.item_data_album);
        // With the constant first, a null permission type counts as not public and shows the lock.
        if("公开".equals(item.getPermissionsType())){
            helper.setGone(R.id.item_data_album_lock,false);
        }else{
            helper.setGone(R.id.item_data_album_lock,true);
        }
        // The picture count picks the cover: 0 puts the placeholder in the single image, 1 shows
        // that picture, and 2 or more hide the single image and show the grid.
        if(item.getPictureList() == null || item.getPictureList().size() == 0){
            helper.setGone(R.id.item_data_album_img,true);
            helper.setGone(R.id.item_data_album_grid,false);
            PictureUtlis.loadImageViewHolder(mContext,R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_data_album_img));
        }else if(item.getPictureList().size()==1){
            helper.setGone(R.id.item_data_album_img,true);
            helper.setGone(R.id.item_data_album_grid,false);
            PictureUtlis.loadImageViewHolder(mContext,item.getPictureList().get(0).getPicture(),R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_data_album_img));
        }else{
            helper.setGone(R.id.item_data_album_img,false);
            helper.setGone(R.id.item_data_album_grid,true);
            NoSlipGridview gridview=helper.getView(R.id.item_data_album_grid);
            DataAlbumGridAdapter adapter=new DataAlbumGridAdapter(item.getPictureList(),mContext,item.getId());
            gridview.setAdapter(adapter);
            // The grid's own click, pressed and enabled states are turned off, so its cells do not
            // react on their own.
            gridview.setClickable(false);
            gridview.setPressed(false);
            gridview.setEnabled(false);
        }
    }
}
