/*
 * Shows one picture of a dated group, with a pick marker over it in delete mode. The mode is fixed
 * when the adapter is built, so a mode change needs a new adapter, while each picture's selected
 * state is read from its bean on every bind.
 */
package com.jaltara.yumingshi.ui.activity.discover.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.AlbumBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class AlbumRecyclerAdapter extends BaseQuickAdapter<AlbumBean.PictureBean,BaseViewHolder> {
    private boolean isDelete;
    public AlbumRecyclerAdapter(int layoutResId, @Nullable List<AlbumBean.PictureBean> data, boolean isDelete) {
        super(layoutResId, data);
        this.isDelete=isDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumBean.PictureBean item) {
        // The resource argument is the placeholder image shown for this picture URL.
        PictureUtlis.loadImageViewHolder(mContext,item.getPicture(),R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_album_recycler_img));
        if(isDelete){
            // setGone with true makes the marker visible and false hides it, so a recycled cell
            // that leaves delete mode loses its marker.
            helper.setGone(R.id.item_album_recycler_choose,true);
            if(item.isChoose()){
                PictureUtlis.loadImageViewHolder(mContext,R.mipmap.ic_xuanzhong_two, (ImageView) helper.getView(R.id.item_album_recycler_choose));
            }else{
                PictureUtlis.loadImageViewHolder(mContext,R.mipmap.ic_weixuan, (ImageView) helper.getView(R.id.item_album_recycler_choose));
            }
        }else{
            helper.setGone(R.id.item_album_recycler_choose,false);
        }
    }
}
