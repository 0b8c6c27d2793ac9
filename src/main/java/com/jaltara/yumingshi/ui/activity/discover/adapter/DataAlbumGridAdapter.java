/*
 * Feeds an album's pictures into a GridView cell by cell, loading each picture URL into an image
 * view with a placeholder. It keeps the list it was given and reads it on every call, so the cell
 * count and images follow that list's current contents.
 */
package com.jaltara.yumingshi.ui.activity.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.DataAlbumBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class DataAlbumGridAdapter  extends BaseAdapter {

    private List<DataAlbumBean.PictureBean> list;
    private Context context;
    private LayoutInflater mInflater;
    private String  albumId;


    public DataAlbumGridAdapter(List<DataAlbumBean.PictureBean> list, Context context,String id) {
        this.list = list;
        this.context = context;
        mInflater=LayoutInflater.from(context);
        this.albumId=id;
    }

    @Override
    public int getCount() {
        // The grid shows exactly as many cells as the list holds; an empty list shows none.
        return list.size();
    }

    @Override
    public DataAlbumBean.PictureBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated once and its image view is cached in the tag; recycled cells
        // reuse that holder and only reload the picture.
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.item_data_album_grid,null);
            holder=new ViewHolder();
            holder.portrait=convertView.findViewById(R.id.item_data_album_grid_img);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        PictureUtlis.loadImageViewHolder(context,list.get(position).getPicture(),R.mipmap.bg_spxq_shibaitu,holder.portrait);
        return convertView;
    }

    public static class ViewHolder {
        public ImageView portrait;
    }

}
