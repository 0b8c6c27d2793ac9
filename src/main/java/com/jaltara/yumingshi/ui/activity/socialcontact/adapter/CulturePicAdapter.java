/*
 * Builds each culture post row: an auto-playing image banner, the author's avatar, the post text
 * and its action buttons. The banner field arrives as one bracketed, comma-separated string, which
 * is split into image paths. Those paths feed the banner and a full-screen preview that opens when
 * a banner image is tapped. The body text starts collapsed at its layout limit and shows an expand
 * control only when the text is cut off. Tapping that control stores an open flag on the item, so
 * the row stays expanded when it is bound again.
 */
package com.jaltara.yumingshi.ui.activity.socialcontact.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.socialcontact.bean.CultureBean;
import com.jaltara.yumingshi.utlis.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.imagepicker.ImagePreviewSeeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文化视频列表显示
 */

public class CulturePicAdapter extends BaseQuickAdapter<CultureBean, BaseViewHolder> {


    public CulturePicAdapter(@Nullable List<CultureBean> data) {
        super(R.layout.item_culture_pic, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CultureBean item) {
        try {
            // Strips spaces and square brackets, then splits on commas. For example, "[a.jpg,
            // b.jpg]" becomes {"a.jpg", "b.jpg"}. A string with no commas yields one path, and an
            // empty string yields one empty path.
            String[] pic = item.getBanner().replace(" ", "").replace("[", "").replace("]", "").split(",");
            Banner banner = (Banner) helper.getView(R.id.banner);
            // The same paths, wrapped as ImageItem objects, because the preview screen reads
            // ImageItem objects rather than plain strings.
            final ArrayList<ImageItem> imageList = new ArrayList<>();
            for (int i = 0; i < pic.length; i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = pic[i];
                imageList.add(imageItem);
            }
            banner.setBannerStyle(2);
            banner.setIndicatorGravity(7)
                    .setImages(Arrays.asList(pic))
                    .isAutoPlay(true)
                    .setImageLoader(new GlideImageLoader())
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            try {
                                Intent intent = new Intent(mContext, ImagePreviewSeeActivity.class);
                                // The whole list is sent to the preview along with the tapped
                                // index, so the user can swipe through every image of the post.
                                intent.putExtra("extra_image_items", imageList);
                                intent.putExtra("selected_image_position", position);
                                intent.putExtra("extra_from_items", true);
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .start();

            TextView tvCollection = helper.getView(R.id.tv_collection);
            // The collection icon follows item.isCollection(), and it is set on every bind so
            // recycled rows show the correct state.
            Drawable drawable = item.isCollection() ? mContext.getResources().getDrawable(R.mipmap.ic_study_collection2) :
                    mContext.getResources().getDrawable(R.mipmap.ic_study_collection1);
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            PictureUtlis.loadImageViewHolder(mContext, item.getPortrait(), R.drawable.default_image, (ImageView) helper.getView(R.id.iv_portrait));
            helper.setText(R.id.tv_author, item.getAuthorName())
                    .setText(R.id.tv_time, item.getTime())
                    .setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_read, item.getRead())
                    .setText(R.id.tv_content, item.getContent())
                    .addOnClickListener(R.id.tv_comment)
                    .addOnClickListener(R.id.tv_share)
                    .addOnClickListener(R.id.tv_reward)
                    .addOnClickListener(R.id.tv_collection);
            //设置详情
            final TextView tvContent = helper.getView(R.id.tv_content);
            // The collapsed limit from the layout is kept on the view, so a recycled row can get it back.
            if (tvContent.getTag() == null) {
                tvContent.setTag(new int[]{tvContent.getMaxLines(), tvContent.getMaxHeight()});
            }
            // A recycled view may have been expanded for another item. Closed items therefore get
            // the collapsed limit back before they are measured.
            if (!item.isOpen()) {
                int[] collapsed = (int[]) tvContent.getTag();
                // TextView.getMaxLines returns -1 when the limit is a height rather than a line
                // count. In that case the saved maximum height is restored instead.
                if (collapsed[0] >= 0) {
                    tvContent.setMaxLines(collapsed[0]);
                } else {
                    tvContent.setMaxHeight(collapsed[1]);
                }
            }
            // The text layout exists only after the view has been measured, so the ellipsis check
            // is posted to run after layout.
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    // 取出layout对象
                    Layout layout = tvContent.getLayout();
                    // 计算内容的总行数
                    int lineCount = layout.getLineCount();
                    // 获取最后一行的省略数量
                    int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
                    // 若省略数量大于0,就是产生省略了
                    helper.setGone(R.id.tv_open, ellipsisCount > 0);
                    // An opened item drops the line limit and hides the expand control. This
                    // overrides the visibility just set from the ellipsis check.
                    if (item.isOpen()) {
                        tvContent.setMaxLines(Integer.MAX_VALUE);
                        helper.getView(R.id.tv_open).setVisibility(View.GONE);
                    }
                }
            });
            helper.getView(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting a maximum height of one screen replaces the collapsed line limit, so
                    // the full text can show.
                    tvContent.setMaxHeight(mContext.getResources().getDisplayMetrics().heightPixels);
                    helper.getView(R.id.tv_open).setVisibility(View.GONE);
                    // The rebind is only scheduled, not run here. The open flag set on the next
                    // line is therefore in place by the time the row binds again.
                    notifyItemChanged(helper.getLayoutPosition());
                    item.setOpen(true);
                }
            });
        } catch (Exception e) {
            // Any failure while binding, such as a null banner string, is printed, and the row
            // keeps whatever was set before the failure.
            e.printStackTrace();
        }
    }
}
