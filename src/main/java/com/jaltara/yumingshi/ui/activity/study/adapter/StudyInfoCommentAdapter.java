/*
 * Binds video comments: the author, portrait and text of each top-level comment, with its replies
 * in a nested ListView whose lines show the replier's name in a highlight colour before the reply
 * text. After the reply list gets its adapter, countViewHeight measures the name, the content and
 * the reply list, and sets the row's height from their sum, so the height is recalculated on every
 * bind. Taps on the comment text are reported as child clicks.
 */
package com.jaltara.yumingshi.ui.activity.study.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyCommentBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.widget.MTextView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.selvonix.wlwsdk.utils.DisplayUtil;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频评论、回复适配器
 */
public class StudyInfoCommentAdapter extends BaseQuickAdapter<StudyCommentBean, BaseViewHolder> {

    public StudyInfoCommentAdapter(int layoutResId, @Nullable List<StudyCommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyCommentBean item) {
        helper.setText(R.id.tv_author, item.getName())
                .setText(R.id.tv_content, item.getContent())
                .addOnClickListener(R.id.tv_content);
        // If the portrait is missing or fails to load, the round default image is shown instead.
        PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(), R.mipmap.ic_default_round, (ImageView) helper.getView(R.id.iv_portrait));

        MTextView textView = helper.getView(R.id.tv_content);
        float scale = mContext.getResources().getDisplayMetrics().density;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize());

        ListView listView = helper.getView(R.id.lv_comment);
        // Building a new list means a null reply list just gives an empty nested list.
        List<StudyCommentBean.CommentSon> list = new ArrayList<>();
        if (item.getList() != null) list.addAll(item.getList());

        CommonAdapter commonAdapter = new CommonAdapter<StudyCommentBean.CommentSon>(mContext, R.layout.item_study_comment_son, list) {
            @Override
            protected void convert(ViewHolder helper, StudyCommentBean.CommentSon item, int position) {
                MTextView textView = helper.getView(R.id.tv_comment_son);
                // The span covers the name and its colon: for name "Li" and content "hi", the text
                // "Li:hi" has characters 0 to 2, "Li:", coloured.
                textView.setText(setTextColor(item.getName() + ":", item.getName() + ":" + item.getContent()));
            }
        };
        listView.setAdapter(commonAdapter);
        commonAdapter.notifyDataSetChanged();

        // This has to run after the reply adapter is set, because the list height is taken from
        // the adapter's children.
        countViewHeight(helper, listView);
    }

    /**
     * 计算View高度
     */
    private void countViewHeight(BaseViewHolder helper, ListView listView) {

        float scale = mContext.getResources().getDisplayMetrics().density;
        View tv_nickName = helper.getView(R.id.tv_author);
        View tv_content = helper.getView(R.id.tv_content);
        //计算评论高度
        tv_nickName.measure(0, 0);
        // The row spans the screen: measured at that width first, the content gets the width the
        // row leaves it, so a comment that wraps is measured with all its lines.
        helper.itemView.measure(View.MeasureSpec.makeMeasureSpec(mContext.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY), 0);
        // The content is measured again at exactly the width the row pass gave it; a spec of 0
        // means UNSPECIFIED mode, so the height can grow to fit every wrapped line.
        tv_content.measure(View.MeasureSpec.makeMeasureSpec(tv_content.getMeasuredWidth(), View.MeasureSpec.EXACTLY), 0);

        int tv_h = tv_nickName.getMeasuredHeight();
        int tv_h2 = tv_content.getMeasuredHeight();

        // Writing the measured heights into the layout params keeps the name and content at the
        // sizes used in the total below.
        tv_nickName.getLayoutParams().height = tv_h;
        tv_content.getLayoutParams().height = tv_h2;
        // The height returned here for the reply list is the third part of the row height.
        int listViewHeight = CommonUtlis.setListViewHeightBasedOnChildren(listView);

        // The 35 dp top allowance goes through dip2px and then px2dip, so it ends up in dp like
        // the other parts of the sum.
        int margin_top = DisplayUtil.px2dip(mContext, DisplayUtil.dip2px(mContext, 35));
        // Each pixel height is converted to dp, the dp values are added, and the sum is multiplied
        // by density to get back to pixels. With a conversion at density 2, heights of 40, 60 and
        // 100 px plus the 35 dp margin give (20+30+50+35)*2 = 270 px.
        helper.itemView.getLayoutParams().height = (int) ((DisplayUtil.px2dip(mContext, tv_h) + DisplayUtil.px2dip(mContext, tv_h2) + DisplayUtil.px2dip(mContext, listViewHeight) + margin_top) * scale);
    }


    /**
     * 设置前面文字颜色
     */
    private SpannableString setTextColor(String oriStr, String content) {
        SpannableString sp = new SpannableString(content);
        // Only the prefix gets this colour; the rest of the text keeps the view's normal colour.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF4C9EE6"));
        //入参，需要改变颜色的字符的开始位置（包括此位置），结束位置（不包括此位置）和具体的颜色效果
        sp.setSpan(colorSpan, 0, oriStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }
}
