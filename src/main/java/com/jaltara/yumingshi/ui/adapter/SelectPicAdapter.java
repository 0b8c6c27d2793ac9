/*
 * Drives a picture grid whose data list holds picture paths plus a trailing empty string that acts
 * as an add tile. Tapping the tile opens a gallery picker. The host must pass its activity result
 * to onActivityResult, which rebuilds the list as uploaded (http) paths first, then the picked
 * local paths, then the tile while the list is under maxNum. Tapping a picture previews the whole
 * grid, and the delete button removes one entry while keeping the picker's selection in step.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.List;

public class SelectPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    private int maxNum = 9;
    /**
     * Local media last returned by the picker, passed back to it as the preselection. Its order
     * matches the local paths near the end of datas, and the delete index arithmetic depends on
     * that.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> datas2 = new ArrayList<>();
    /**
     * 0 lets the picker select up to maxNum; any other value subtracts the number of uploaded
     * pictures already shown.
     */
    private int type = 0;

    public void setType(int type) {
        this.type = type;
    }

    public SelectPicAdapter(@Nullable List<String> data) {
        super(R.layout.item_select_pic, data);
        // Runs after the field initializers, so datas already refers to the adapter's list and
        // this line appends the add tile.
        datas.add("");
        notifyItemChanged(0);
        setOnItemChildClickListener(this);
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        PictureUtlis.loadImageViewHolder(mContext, item, (ImageView) helper.getView(R.id.iv_pic));
        // A picture shows its card; the empty add tile hides it.
        helper.setGone(R.id.cv_pic, !"".equals(item))
                .addOnClickListener(R.id.cl_pic)
                .addOnClickListener(R.id.iv_del);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList.clear();
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    // keep already uploaded pictures, replace the local ones with the new selection
                    ArrayList<String> newDatas = new ArrayList<>();
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).contains("http")) {
                            newDatas.add(datas.get(i));
                        }
                    }
                    datas.clear();
                    datas.addAll(newDatas);
                    for (int i = 0; i < selectList.size(); i++) {
                        datas.add(selectList.get(i).getPath());
                    }
                    // Example: with maxNum 9, two uploaded and seven picked give nine entries and
                    // no tile; with six picked, the tile returns as the ninth entry.
                    if (datas.size() < maxNum) {
                        datas.add("");
                    }
                    notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Same list object the adapter displays, so every add or remove here changes the grid once the
     * adapter is notified.
     */
    private ArrayList<String> datas = (ArrayList<String>) getData();

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.cl_pic:
                if (datas.get(position).equals("")) {
                    int num = 0;
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).contains("http")) {
                            num++;
                        }
                    }
                    PictureSelector.create((Activity) mContext)
                            .openGallery(PictureMimeType.ofImage())
                            .previewVideo(true)
                            .openClickSound(true)
                            .maxSelectNum(type == 0 ? maxNum : maxNum - num)
                            .isGif(true)
                            .previewEggs(true)
                            .previewImage(false)
                            .selectionMedia(selectList)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    // Preview opens at the tapped position within datas2, filled here from the
                    // shown list so that it matches the grid after picks and deletions.
                    datas2.clear();
                    for (int i = 0; i < datas.size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(datas.get(i));
                        datas2.add(localMedia);
                    }
                    PictureSelector.create((Activity) mContext).externalPicturePreview(position, datas2);
                }
                break;
            case R.id.iv_del:
                try {
                    // If the grid was full and had no tile, a tile is appended first, so a picture
                    // can be added again after the deletion.
                    if (!datas.get(datas.size() - 1).equals("")) {
                        datas.add("");
                        notifyItemInserted(datas.size() - 1);
                    }
                    if (!datas.get(position).contains("http")) {
                        // Local paths sit after the uploaded ones and before the tile, so
                        // subtracting the uploaded count maps a grid position to selectList.
                        // Example: [http, a, b, ""] with selectList [a, b] gives an offset of
                        // 4-2-1=1, so deleting position 2 removes index 1, which is b.
                        selectList.remove(position - (datas.size() - selectList.size() - 1));
                    }
                    datas.remove(position);
                    notifyItemRemoved(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Returns a copy of the displayed list without its trailing add tile; the displayed list keeps
     * the tile, so it still works after a failed upload. An empty list gives an empty copy.
     */
    public ArrayList<String> getDatas() {
        ArrayList<String> pictures = new ArrayList<>(datas);
        if (pictures.size() == 0) {
            return pictures;
        }
        if (pictures.get(pictures.size() - 1).equals("")) {
            pictures.remove(pictures.size() - 1);
        }
        return pictures;
    }
}
