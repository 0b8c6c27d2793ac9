/*
 * Binds one social post per row: author, text, time, a picture grid or video preview, a privacy
 * marker, a like summary and up to three comments. Each bind builds a fresh inner adapter for the
 * media and another for the comments. It wires taps on pictures to an image preview screen or a
 * video player. Delete, like and comment clicks are only registered here and reach whatever
 * item-child click listener the owner sets. Taps on a comment row go to the CommentInter given to
 * the constructor, together with the post's row position.
 */
package com.jaltara.yumingshi.ui.activity.discover.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.DynamicBean;
import com.jaltara.yumingshi.ui.activity.discover.DynamicVideoActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.widget.NoSlipListview;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.DisplayUtil;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.selvonix.wlwsdk.utils.imagepicker.ImagePreviewSeeActivity;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {

    /**
     * Receives taps on individual comment rows, called from the comment list's item click
     * listener.
     */
    private CommentInter commentInter;
    /**
     * Compared with "all" to decide whether the author name and avatar are shown; any other value
     * collapses both.
     */
    private String type;

    public DynamicAdapter(@Nullable List<DynamicBean> data, CommentInter commentInter, String type) {
        super(R.layout.item_dynamic, data);
        this.commentInter = commentInter;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        RecyclerView recyclerView = helper.getView(R.id.rv_pic);
        NoSlipListview listView = helper.getView(R.id.lv_comment);

        // The delete link is shown only when the post's onlyId equals the SP_ONLYID value saved in
        // shared preferences. Here setGone(id, true) shows a view and false collapses it.
        helper.setText(R.id.tv_author, item.getName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getTime())
                .setGone(R.id.tv_content, !TextUtils.isEmpty(item.getContent()))
                .setGone(R.id.tv_author, type.equals("all"))
                .setGone(R.id.iv_portrait, type.equals("all"))
                .setGone(R.id.tv_del, item.getOnlyId().equals(SharedPreferencesUtils.getInstance().getSharedPreferences().getString("SP_ONLYID", "")))
                .addOnClickListener(R.id.iv_portrait)
                .addOnClickListener(R.id.tv_del)
                .addOnClickListener(R.id.iv_comment)
                .addOnClickListener(R.id.iv_like)
                .addOnClickListener(R.id.tv_comment)
                .addOnClickListener(R.id.tv_like)
                .addOnClickListener(R.id.tv_more_comment);
        PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(), R.mipmap.ic_default_round, (ImageView) helper.getView(R.id.iv_portrait));


        // The media type picks the inner list: picture posts get a three-column grid of every
        // entry in getPics, video posts get a vertical list, and text-only posts collapse the
        // list. A type matching no case leaves the list as the recycled holder had it.
        switch (item.getType()) {
            case "图文":
            case "图片":
                helper.setGone(R.id.rv_pic, true);
                PicAdapter picAdapter = new PicAdapter(R.layout.item_dynamic_pic, item.getPics());
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setAdapter(picAdapter);
                picOnClick(picAdapter, item);
                break;
            case "视文":
            case "视频":
                helper.setGone(R.id.rv_pic, true);
                // Copies the list so the removal does not change the bean, because picOnClick
                // later reads index 1 of the bean's list as the video URL. For pics [cover,
                // video], only [cover] is shown. The list needs at least two entries, or remove
                // throws IndexOutOfBoundsException.
                ArrayList<DynamicBean.PictureBean> pics = new ArrayList<>(item.getPics());
                pics.remove(1);
                PicAdapter videoAdapter = new PicAdapter(R.layout.item_dynamic_video, pics);
                recyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
                recyclerView.setAdapter(videoAdapter);
                picOnClick(videoAdapter, item);
                break;
            case "文字":
                helper.setGone(R.id.rv_pic, false);
                break;
        }
        // Stops the inner list from scrolling on its own inside the outer list.
        recyclerView.setNestedScrollingEnabled(false);

        // Public posts hide the privacy icon and the two restricted states show it. Any other
        // value leaves its visibility as the recycled holder had it.
        switch (item.getState()) {
            case "公开":
                helper.setGone(R.id.iv_state, false);
                break;
            case "仅自己":
                helper.setGone(R.id.iv_state, true);
                break;
            case "仅好友":
                helper.setGone(R.id.iv_state, true);
                break;
        }

        helper.setBackgroundRes(R.id.iv_like, item.isLike() ? R.mipmap.ic_dynamic_like : R.mipmap.ic_dynamic_unlike);

        // All three like views collapse when nobody liked the post. The branches below fill names
        // and count only when there is at least one liker.
        helper.setGone(R.id.iv_like_num, item.getLikePeople().size() != 0);
        helper.setGone(R.id.tv_like_people, item.getLikePeople().size() != 0);
        helper.setGone(R.id.tv_like_num, item.getLikePeople().size() != 0);

        ArrayList<DynamicBean.Like> likePeople = item.getLikePeople();
        // Up to three names are joined with "、" and the count is hidden. Beyond three, only the
        // first three names appear and tv_like_num shows the total through the dynamic_like_num
        // format. With five likers A to E, the text is "A、B、C" and the format receives "5".
        if (item.getLikePeople().size() == 1) {
            helper.setText(R.id.tv_like_people, likePeople.get(0).getName())
                    .setGone(R.id.tv_like_num, false);
        } else if (item.getLikePeople().size() == 2) {
            helper.setText(R.id.tv_like_people, likePeople.get(0).getName() + "、" + likePeople.get(1).getName())
                    .setGone(R.id.tv_like_num, false);
        } else if (item.getLikePeople().size() == 3) {
            helper.setText(R.id.tv_like_people, likePeople.get(0).getName() + "、" + likePeople.get(1).getName() + "、" + likePeople.get(2).getName())
                    .setGone(R.id.tv_like_num, false);
        } else if (item.getLikePeople().size() > 3) {
            helper.setText(R.id.tv_like_people, likePeople.get(0).getName() + "、" + likePeople.get(1).getName() + "、" + likePeople.get(2).getName())
                    .setGone(R.id.tv_like_num, true)
                    .setText(R.id.tv_like_num, String.format(mContext.getString(R.string.dynamic_like_num), "" + item.getLikePeople().size()));
        }


        // Shows at most the first three comments, and shows the more-comments link only when there
        // are more; five comments give three rows plus the link.
        ArrayList<DynamicBean.Comment> comments = new ArrayList<>();
        if (item.getComments().size() > 3) {
            comments.add(item.getComments().get(0));
            comments.add(item.getComments().get(1));
            comments.add(item.getComments().get(2));

            helper.setGone(R.id.tv_more_comment, true);
        } else {
            comments.addAll(item.getComments());

            helper.setGone(R.id.tv_more_comment, false);
        }

        listView.setAdapter(new CommentAdapter(comments));
        // position indexes the trimmed list, which keeps the first comments in their original
        // order. getLayoutPosition is read at tap time, so the callback gets the row's current
        // place even after earlier rows change.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                commentInter.commentOnClick(helper.getLayoutPosition(), comments.get(position));
            }
        });
    }

    /**
     * Attaches the tap handler to a media adapter. The post's type is read again on every tap to
     * choose between the image preview and the video player.
     */
    private void picOnClick(PicAdapter adapter, DynamicBean item) {
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (item.getType()) {
                    case "图文":
                    case "图片":
                        // Passes every picture URL plus the tapped index. The index lines up with
                        // the grid because the grid was built from the same getPics list.
                        ArrayList<String> strings = new ArrayList<>();
                        for (int i = 0; i < item.getPics().size(); i++) {
                            strings.add(item.getPics().get(i).getPicture());
                        }
                        Intent intent = new Intent(mContext, ImagePreviewSeeActivity.class);
                        intent.putExtra("imageList", strings);
                        intent.putExtra("position", position);
                        mContext.startActivity(intent);
                        break;
                    case "视文":
                    case "视频":
                        // Always opens the URL at index 1 of the bean's unmodified list, whichever
                        // preview was tapped.
                        Intent intent1 = new Intent(mContext, DynamicVideoActivity.class);
                        intent1.putExtra("videoUrl", item.getPics().get(1).getPicture());
                        mContext.startActivity(intent1);
                        break;
                }
            }
        });
    }

    /**
     * Estimates a row height and writes it into the item view's layout params. It adds the
     * measured content and time heights with fixed 13 and 23 dp margins, a media block chosen by
     * type, 30 dp when there are likes, the comment list height, 40 dp for the more link and 20 dp
     * at the bottom. The dp total is then multiplied by density to give pixels.
     */
    private void countViewHeight(BaseViewHolder helper, ListView listView, DynamicBean item) {
        float density = mContext.getResources().getDisplayMetrics().density;

        View contentView = helper.getView(R.id.tv_content);
        View timeView = helper.getView(R.id.tv_time);


        // A measure spec of 0 is UNSPECIFIED, so each view reports its natural wrapped height.
        contentView.measure(0, 0);
        timeView.measure(0, 0);

        //内容高度
        int contentHeight = 0;
        if (!TextUtils.isEmpty(item.getContent())) {
            contentHeight = contentView.getMeasuredHeight();
        }
        contentView.getLayoutParams().height = contentHeight;

        //时间字体高度
        int timeHeight = timeView.getMeasuredHeight();
        timeView.getLayoutParams().height = timeHeight;

        //图片高度
        int picHeight = 0;
        switch (item.getType()) {
            case "图文":
            case "图片":
                // Picture heights step per three-column row: 1 to 3 pictures take 130 dp, 4 to 6
                // take 248 dp, and 7 or more take 366 dp. An empty list leaves 0, and 5 pictures
                // give 248 dp.
                if (item.getPics().size() > 0 && item.getPics().size() <= 3) {
                    picHeight = DisplayUtil.px2dip(mContext, DisplayUtil.dip2px(mContext, 130));
                } else if (item.getPics().size() > 3 && item.getPics().size() < 7) {
                    picHeight = DisplayUtil.px2dip(mContext, DisplayUtil.dip2px(mContext, 248));
                } else if (item.getPics().size() >= 7) {
                    picHeight = DisplayUtil.px2dip(mContext, DisplayUtil.dip2px(mContext, 366));
                }
                break;
            case "视文":
            case "视频":
                picHeight = DisplayUtil.px2dip(mContext, DisplayUtil.dip2px(mContext, 197));
                break;
            case "文字":
                picHeight = 0;
                break;
        }

        //赞按钮高度
        int likeHeight = 0;
        if (item.getLikePeople().size() > 0) {
            likeHeight = DisplayUtil.px2dip(mContext, DisplayUtil.dip2px(mContext, 30));
        }

        //评论列表高度
        int lvCommentHeight = CommonUtlis.setListViewHeightBasedOnChildren(listView);

        //其他评论按钮高度
        int moreCommentHeight = 0;
        if (item.getComments().size() > 3) {
            moreCommentHeight = DisplayUtil.px2dip(mContext, DisplayUtil.dip2px(mContext, 40));
        }

        int bottomHeight = DisplayUtil.px2dip(mContext, DisplayUtil.dip2px(mContext, 20));

        helper.itemView.getLayoutParams().height = (int) ((DisplayUtil.px2dip(mContext, contentHeight + DisplayUtil.dip2px(mContext, 13)) +
                DisplayUtil.px2dip(mContext, timeHeight + DisplayUtil.dip2px(mContext, 23)) + picHeight + likeHeight +
                DisplayUtil.px2dip(mContext, lvCommentHeight) + moreCommentHeight + bottomHeight) * density);

    }


    /**
     * Fills the non-scrolling list view under a post with the trimmed comments.
     */
    private class CommentAdapter extends CommonAdapter<DynamicBean.Comment> {
        /**
         * Row count captured at construction and used to hide the divider under the last row. It
         * matches only while the list stays unchanged after the adapter is built.
         */
        int size;

        private CommentAdapter(List<DynamicBean.Comment> beanList) {
            super(DynamicAdapter.this.mContext, R.layout.item_dynamic_comment, beanList);
            this.size = beanList.size();
        }

        @Override
        public void convert(ViewHolder helper, DynamicBean.Comment item) {
            PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(), (ImageView) helper.getView(R.id.iv_portrait));
            helper.setText(R.id.tv_author, item.getName()).setText(R.id.tv_content, item.getContent());
            if (helper.getmPosition() == size - 1) {
                helper.setVisible(R.id.view_line, false);
            } else {
                helper.setVisible(R.id.view_line, true);
            }
            // For replies, the addressee name after "回复 " and before the first ":" is coloured. If
            // the span falls outside the text, setSpan throws, the stack trace is printed, and the
            // plain text set above stays.
            if (item.getContent().contains("回复 ") && item.getContent().contains(":")) {
                TextView textView = helper.getView(R.id.tv_content);
                try {
                    textView.setText(setTextColor(item.getContent(), item.getContent().replace("回复 ", "").split(":")[0]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Colours colorText.length() characters starting at index 3, the length of the "回复 "
         * prefix, so the text must start with that prefix. For "回复 Tom:hi", the name is "Tom" and
         * the span covers indices 3 to 6.
         */
        private SpannableString setTextColor(String text, String colorText) {
            SpannableString spanString = new SpannableString(text);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                    3, colorText.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spanString;
        }
    }


    /**
     * Binds one media preview per entry. It registers the image as a child-click target so the
     * handler from picOnClick receives the tapped position.
     */
    private class PicAdapter extends BaseQuickAdapter<DynamicBean.PictureBean, BaseViewHolder> {

        private PicAdapter(int layoutResId, @Nullable List<DynamicBean.PictureBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DynamicBean.PictureBean item) {
            PictureUtlis.loadImageViewHolder(mContext, item.getPicture(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.iv_pic));
            helper.addOnClickListener(R.id.iv_pic);
        }
    }

    /**
     * Implemented by the owner to handle a tap on a comment, receiving the post's row position and
     * the tapped comment.
     */
    public interface CommentInter {
        void commentOnClick(int pos, DynamicBean.Comment item);
    }
}
