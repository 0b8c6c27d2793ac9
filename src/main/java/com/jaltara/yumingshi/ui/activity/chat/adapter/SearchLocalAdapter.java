/*
 * Renders local search results, choosing which text views to fill and what to highlight by the
 * search type fixed at construction. The query comes separately through setSearchContent and is
 * read on every bind, so rows must be rebound after it changes. setTextColor marks each occurrence
 * of a key in red. Chat record rows take name and portrait from group member data, the user cache,
 * or an asynchronous lookup, in that order.
 */
package com.jaltara.yumingshi.ui.activity.chat.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.chatsdk.chatui.UserInfoCache;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.chat.chatsdk.db.entity.UserInfoEntity;
import com.chat.chatsdk.utlis.TimeUtils;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.SearchBean;
import com.jaltara.yumingshi.im.UserInfoManager;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

/**
 * 描述：本地搜索
 */
public class SearchLocalAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {
    /**
     * Query text to highlight; null or empty leaves text uncolored.
     */
    private String searchContent;
    private String searchType;

    public SearchLocalAdapter(int layoutResId, @Nullable List<SearchBean> data, String type) {
        super(layoutResId, data);
        // The type must match one of the switch labels in convert; any other value binds only the
        // portrait and the click listener.
        searchType = type;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {
        helper.addOnClickListener(R.id.cl_item_content);
        ImageView ivPortrait = helper.getView(R.id.iv_portrait);
        PictureUtlis.loadCircularImageViewHolder(mContext,item.getPortrait(),ivPortrait);
        switch (searchType) {
            case "\u641c\u7d22\u597d\u53cb": // 搜索好友
            case "\u641c\u7d22\u7fa4": // 搜索群
            case "\u641c\u7d22\u597d\u53cb\u7fa4\u6807\u7b7e": // 搜索好友群标签
                helper.setText(R.id.tv_author, setTextColor(searchContent, item.getName()));
                // 判断是否为群
                String account = item.getAccount();
                // An account containing "_group" is shown only up to its first underscore, e.g.
                // "123_group" becomes "123".
                account = account.contains("_group") ? account.split("_")[0] : account;
                helper.setText(R.id.tv_notes, setTextColor(searchContent, account));
                break;
            case "\u641c\u7d22\u5e10\u53f7": // 搜索帐号
                helper.setText(R.id.tv_author, item.getName());
                // 判断是否为群
                String account2 = item.getAccount();
                account2 = account2.contains("_group") ? account2.split("_")[0] : account2;
                helper.setText(R.id.tv_notes, setTextColor(searchContent, account2));
                break;
            case "\u641c\u7d22\u6635\u79f0": // 昵称
                helper.setText(R.id.tv_name2, setTextColor(searchContent, item.getName()));
                break;
            case "\u641c\u7d22\u804a\u5929\u8bb0\u5f55": // 搜索聊天记录
                // The key is the notes text itself, so the notes are colored where they appear
                // inside the formatted resource string, not the query.
                helper.setText(R.id.tv_author, item.getName())
                        .setText(R.id.tv_notes, setTextColor(item.getNotes(),String.format(mContext.getString(R.string.SeachLocal_content),item.getNotes())));
                break;
            case "\u641c\u7d22\u804a\u5929\u8bb0\u5f552"://搜索聊天记录2群、人
                helper.setText(R.id.tv_notes, setTextColor(searchContent, item.getNotes()))
                        .setText(R.id.tv_time, TimeUtils.setMessageListTime(item.getTime()));

                UserInfoEntity userInfo = UserInfoCache.getInstance().getUserInfo(item.getAccount());
                // Tagging the portrait with this item lets the async callback check whether the
                // view still belongs to the same row.
                ivPortrait.setTag(R.id.iv_portrait, item);
                GroupUserInfoEntity groupUserInfo = null;
                if (!TextUtils.isEmpty(item.getPeopleNum())) {
                    // Group member data is looked up only when the people number field is
                    // non-empty; that field is the first query argument, next to the account.
                    groupUserInfo = ChatDataBase.getInstance().queryGroupUserInfoEntity(item.getPeopleNum(), item.getAccount());
                }
                if (groupUserInfo != null) {
                    helper.setText(R.id.tv_author, groupUserInfo.getNickName());
                    PictureUtlis.loadCircularImageViewHolder(mContext,groupUserInfo.getPortrait(),ivPortrait);
                } else if (userInfo != null) {
                    helper.setText(R.id.tv_author, userInfo.getName());
                    PictureUtlis.loadCircularImageViewHolder(mContext,userInfo.getPortrait(),ivPortrait);
                } else {
                    UserInfoManager manager = UserInfoManager.getInstance(mContext);
                    manager.getUserInfo(item.getAccount(), new UserInfoManager.OnUserInfoListener() {
                        @Override
                        public void onUserInfoSuccess(UserInfoEntity entity) {
                            UserInfoEntity userInfo = UserInfoCache.getInstance().getUserInfo(item.getAccount());
                            // The tag check skips the update if the holder was rebound to another
                            // item before the lookup returned, so a recycled row does not get the
                            // wrong name.
                            if (userInfo != null && ivPortrait.getTag(R.id.iv_portrait) == item) {
                                helper.setText(R.id.tv_author, userInfo.getName());
                                PictureUtlis.loadCircularImageViewHolder(mContext,userInfo.getPortrait(),ivPortrait);
                            }
                        }

                        @Override
                        public void onUserInfoFailure() {
                        }
                    });
                }
                break;
        }


    }

    /**
     * 改变字体颜色
     *
     * @param key 关键字
     * @param txt 文本
     * @return SpannableString对象
     */
    private SpannableString setTextColor(String key, String txt) {
        SpannableString sb = new SpannableString(txt); // 字符串
        if (TextUtils.isEmpty(key)) {
            return sb;
        }
        try {
            // Starting at -1 makes the first search begin at index 0.
            int index = 0 - 1; // 下标计数
            do {
                // 找不到时下标为-1，setSpan抛出异常并结束循环
                index = findIndex(key, txt, index + 1);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF5655")); // 设置前景色
                int lenght = key.length(); // 长度
                // 设置前景色颜色，起始下标，结束下标，标志此处为getSpanFlags
                sb.setSpan(foregroundColorSpan, index, index + lenght, android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // 是否存在这样的字符
            } while (findIndex(key, txt, index + 1) > 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    /**
     * 查找某字符在一个指定长度内的字符串中第一次出现的位置
     *
     * @param key   查询的字符
     * @param txt   要查询的字符串
     * @param start 起始下标位置
     * @return 返回下标位置，-1为不存在
     */
    private int findIndex(String key, String txt, int start) {
        // String.indexOf gives -1 when the key is absent, including when start is past the end.
        return txt.indexOf(key, start);
    }
}
