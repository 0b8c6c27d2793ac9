/*
 * Binds a mixed list of posts to a RecyclerView through BaseMultiItemQuickAdapter. Item type 1
 * gets a goods-style row and type 2 a video-style row. Both rows fill the same MyDataAdapterBean
 * fields, differing only in the view ids they write to. The two flags given at construction apply
 * to every row: one sets the delete button's visibility, the other skips the review-state label.
 * Taps on a delete button reach the adapter's child-click listener, which the caller sets.
 */
package com.jaltara.yumingshi.ui.activity.discover.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.MyDataAdapterBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class MyDataAdapter extends BaseMultiItemQuickAdapter<MyDataAdapterBean, BaseViewHolder> {

    /**
     * Passed straight to setGone for the delete button. setGone shows a view on true and makes it
     * GONE on false, so true makes the button visible.
     */
    private boolean isGone;
    /**
     * When true, convert returns before the review-state switch, so the state label's visibility
     * and text are not set for either row type.
     */
    private boolean isLike;

    /**
     * The codes 1 and 2 must match the type code each MyDataAdapterBean reports, because that code
     * picks the layout inflated for the row.
     */
    public MyDataAdapter(List<MyDataAdapterBean> data, boolean isGone, boolean isLike) {
        super(data);
        addItemType(1,R.layout.item_home_goods);

        addItemType(2,R.layout.item_home_video);

        this.isGone = isGone;
        this.isLike = isLike;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDataAdapterBean item) {
        // The view type is the item's type code registered in the constructor. Any other code
        // falls to default and binds nothing.
        switch (helper.getItemViewType()){
            case 1:
                helper.addOnClickListener(R.id.item_home_goods_delete);
                helper.setGone(R.id.item_home_goods_delete,isGone);

                helper.setText(R.id.item_home_goods_name,item.getNickname());

                helper.setText(R.id.item_home_goods_title,item.getTitle());

                helper.setText(R.id.item_home_goods_num,item.getLookNum());

                // Visibility is set both ways because row views are recycled and may hold an
                // earlier item's state. A null or "" title hides the title view; any other title
                // shows it with its text.
                if (TextUtils.isEmpty(item.getTitle())){
                    helper.setGone(R.id.item_home_goods_title,false);
                }else {
                    helper.setGone(R.id.item_home_goods_title,true);

                    helper.setText(R.id.item_home_goods_title,item.getTitle());
                }

                PictureUtlis.loadCircularImageViewHolder(mContext,item.getHeadImg(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_goods_head));
                PictureUtlis.loadImageViewHolder(mContext,item.getThumbnail(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_goods_bg));

                // Only the exact value 1 loads and shows the envelope badge; any other value hides
                // it, so a recycled row never keeps a stale badge.
                if (item.getIsEnvelope() == 1){
                    PictureUtlis.loadImageViewHolder(mContext,R.mipmap.ic_envelope, (ImageView) helper.getView(R.id.item_home_goods_envelope));
                    helper.setGone(R.id.item_home_goods_envelope,true);
                }else {
                    helper.setGone(R.id.item_home_goods_envelope,false);
                }

                /**
                 * 状态显示
                 * 显示 不显示
                 */
                if (isLike){
                    return;
                }
                // The comparison is on the literal state strings from the bean. The label text
                // written for the review cases is a fixed string, not taken from the item.
                switch (item.getState()){
                    case "显示":
                        //显示时，隐藏状态
                        helper.setGone(R.id.item_home_goods_state,false);
                        break;
                    case "审核中":
                        //审核中，显示审核中提示
                        helper.setGone(R.id.item_home_goods_state,true);
                        helper.setText(R.id.item_home_goods_state,"审核中");
                        break;
                    case "不显示":
                        //不显示，显示审核失败，点击查看原因
                        helper.setGone(R.id.item_home_goods_state,true);
                        helper.setText(R.id.item_home_goods_state,"审核失败，点击查看原因");
                        break;
                }

                break;
            // Same steps as the goods row, writing to the item_home_video_* ids. A change to one
            // branch usually needs the matching change in the other.
            case 2:

                helper.addOnClickListener(R.id.item_home_video_delete);
                helper.setGone(R.id.item_home_video_delete,isGone);

                helper.setText(R.id.item_home_video_name,item.getNickname());

                helper.setText(R.id.item_home_video_num,item.getLookNum());

                if (TextUtils.isEmpty(item.getTitle())){
                    helper.setGone(R.id.item_home_video_title,false);
                }else {
                    helper.setGone(R.id.item_home_video_title,true);

                    helper.setText(R.id.item_home_video_title,item.getTitle());
                }

                // The head image goes through the circular loader and the thumbnail through the
                // plain one. Both pass R.mipmap.bg_spxq_shibaitu alongside the URL.
                PictureUtlis.loadCircularImageViewHolder(mContext,item.getHeadImg(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_video_head));
                PictureUtlis.loadImageViewHolder(mContext,item.getThumbnail(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_video_bg));

                if (item.getIsEnvelope() == 1){
                    PictureUtlis.loadImageViewHolder(mContext,R.mipmap.ic_envelope, (ImageView) helper.getView(R.id.item_home_video_envelope));
                    helper.setGone(R.id.item_home_video_envelope,true);
                }else {
                    helper.setGone(R.id.item_home_video_envelope,false);
                }

                /**
                 * 状态显示
                 * 显示 不显示
                 */
                if (isLike){
                    return;
                }
                switch (item.getState()){
                    case "显示":
                        //显示时，隐藏状态
                        helper.setGone(R.id.item_home_video_state,false);
                        break;
                    case "审核中":
                        //审核中，显示审核中提示
                        helper.setGone(R.id.item_home_video_state,true);
                        helper.setText(R.id.item_home_video_state,"审核中");
                        break;
                    case "不显示":
                        //不显示，显示审核失败，点击查看原因
                        helper.setGone(R.id.item_home_video_state,true);
                        helper.setText(R.id.item_home_video_state,"审核失败，点击查看原因");
                        break;
                }
                break;

            default:
                break;
        }
    }

}
