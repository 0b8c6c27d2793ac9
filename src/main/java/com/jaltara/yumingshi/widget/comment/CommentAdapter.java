/*
 * Binds comment items to list rows by setting the author name, a relative time label, the comment
 * text and a circular portrait with a default image. The time label comes from setCommentListTime,
 * which compares a "yyyy-MM-dd HH:mm:ss" string with midnight of the current day. It returns the
 * time of day for today, "昨天" plus the time for the previous 24 hours, or the month and day for
 * anything else.
 */
package com.jaltara.yumingshi.widget.comment;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommentAdapter extends BaseQuickAdapter<CommentBean.SubBean, BaseViewHolder> {

    public CommentAdapter(int layoutResId, @Nullable List<CommentBean.SubBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.SubBean item) {

        helper.setText(R.id.tv_author, item.getName())
                .setText(R.id.tv_time, setCommentListTime(item.getTime()))
                .setText(R.id.tv_comment, item.getComment());
        PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(),
                R.mipmap.ic_portrait_default, (ImageView) helper.getView(R.id.iv_portrait));
    }

    /**
     * 今天显示时间，昨天显示“昨天”加时间，其余显示日期
     */
    @SuppressLint("SimpleDateFormat")
    public static String setCommentListTime(String str) {
        // A null or empty time returns an empty label without any parsing.
        if (TextUtils.isEmpty(str)) return "";
        //今天零点
        String today = returnTime().substring(0, 10) + " 00:00:00";
        try {
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date startToday = sdf.parse(today);
            Date time = sdf.parse(str);
            // Positive when the comment is before today's midnight, negative when it is after.
            long diff = startToday.getTime() - time.getTime();
            // Examples: a time of 09:30 today gives a negative diff under one day, so the label is
            // chars 11–16, "09:30". A time of 20:00 yesterday lies in the 24 hours before
            // midnight, giving "昨天20:00". Older times give chars 5–10, "MM-dd". A time exactly at
            // midnight today has diff 0 and falls to the month-day branch.
            return Math.abs(diff) / (1000 * 60 * 60 * 24L) < 1L && diff < 0L ? str.substring(11, 16)
                    : time.getTime() < startToday.getTime()
                    && time.getTime() > startToday.getTime() - (1000 * 60 * 60 * 24L)
                    ? "昨天" + str.substring(11, 16) : str.substring(5, 10);
        } catch (Exception e) {
            // Parse errors, and strings too short for the substrings, end here and return an empty
            // label.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取当前系统时间
     */
    @SuppressLint("SimpleDateFormat")
    private static String returnTime() {
        // Uses the same pattern as the parser, so the date part taken by substring lines up.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String time = sdf.format(date);
        return time;
    }

}
