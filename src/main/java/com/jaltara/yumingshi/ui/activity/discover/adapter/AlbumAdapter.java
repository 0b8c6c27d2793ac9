/*
 * Binds one row per dated group of pictures, each with a nested three-column staggered grid, and
 * lets pictures be picked for deletion or opened in a full-screen preview. Each bind builds a
 * fresh AlbumRecyclerAdapter and attaches a click handler to it. That handler either starts the
 * preview with the shared image list or toggles the picture in the shared deletion list. Picks are
 * limited to one group at a time through detailId, and each change is reported to the
 * OnItemChooseListener. setIsDelete only flips the flag, so rows show the new mode only when they
 * are bound again.
 */
package com.jaltara.yumingshi.ui.activity.discover.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.AlbumBean;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.imagepicker.ImagePreviewSeeActivity;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends BaseQuickAdapter<AlbumBean,BaseViewHolder> {
    /**
     * Click handlers read this live, but each nested adapter gets a copy of it at bind time.
     */
    private boolean isDelete=false;
    /**
     * Id of the group whose pictures are being picked; empty means no group is locked yet.
     */
    private String detailId="";
    /**
     * Picture URLs picked for deletion across all rows; this same list instance is passed to the
     * listener on each change.
     */
    private List<String> deleteList=new ArrayList<>();
    private OnItemChooseListener listener;
    /**
     * Full list of picture URLs, searched to find where the preview starts; its order sets what
     * the preview pages through.
     */
    ArrayList<String> imageList;
    public AlbumAdapter(int layoutResId, @Nullable List<AlbumBean> data,OnItemChooseListener listener,ArrayList<String > imageList) {
        super(layoutResId, data);
        this.listener=listener;
        this.imageList=imageList;
    }
    public void setIsDelete(boolean isDelete){
        this.isDelete=isDelete;
    }
    @Override
    protected void convert(final BaseViewHolder helper, final AlbumBean item) {
        RecyclerView list=helper.getView(R.id.item_album_recycler);
        helper.setText(R.id.item_album_time,item.getTime());
        // Outside delete mode any group lock is dropped, so the next delete session can start in
        // any group.
        if(!isDelete){
            detailId="";
        }
        // A new nested adapter on each bind carries the current isDelete, so the pick markers
        // follow the mode of the latest bind.
        final AlbumRecyclerAdapter recyclerAdapter=new AlbumRecyclerAdapter(R.layout.item_album_recycler,item.getPictureList(),isDelete);
        StaggeredGridLayoutManager staggeredGridLayoutManager=new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL);
        list.setLayoutManager(staggeredGridLayoutManager);
        list.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumBean.PictureBean bean=item.getPictureList().get(position);
                if(!isDelete){
                    detailId="";
                    // index of the clicked picture in the full image list, 0 if not found
                    int position2 = 0;
                    // Matching is by URL equality and the first match wins, so with duplicate URLs
                    // the preview opens at the earliest copy.
                    for (int i = 0; i < imageList.size(); i++) {
                        if(imageList.get(i).equals(item.getPictureList().get(position).getPicture())){
                            position2 = i;
                            break;
                        }

                    }
                    Intent intent = new Intent(mContext, ImagePreviewSeeActivity.class);
                    intent.putExtra("imageList", imageList);
                    intent.putExtra("position", position2);
                    mContext.startActivity(intent);
                }else{
                    // A pick in a group other than the locked one is refused with a toast and
                    // nothing changes; e.g. with detailId "A", a tap in group "B" only shows the
                    // message.
                    if(!TextUtils.isEmpty(detailId)&&!detailId.equals(item.getId())){
                        MToast.showToast("只能删除同日期照片");
                    }else{
                        if(bean.isChoose()){
                            // Deselecting removes the first equal URL from deleteList.
                            for (int i = 0; i <deleteList.size() ; i++) {
                                if(bean.getPicture().equals(deleteList.get(i))){
                                    deleteList.remove(i);
                                    break;
                                }
                            }
                            bean.setChoose(false);
                        }else{
                            // The first pick locks the selection to this group.
                            detailId=item.getId();
                            deleteList.add(bean.getPicture());
                            bean.setChoose(true);
                        }
                        // Removing the last pick releases the lock, so another group can be chosen
                        // next.
                        if(deleteList.size()==0){
                            detailId="";
                        }
                        // Only the nested grid is redrawn, to refresh its pick markers.
                        recyclerAdapter.notifyDataSetChanged();
                        listener.onDelete(detailId,deleteList);
                    }


                }
            }
        });
    }
    public interface OnItemChooseListener{
        void onDelete(String id,List<String> list);
    }
}
