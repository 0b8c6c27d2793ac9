package com.jaltara.yumingshi.ui.activity.chat.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.chatui.UserInfoCache;
import com.chat.chatsdk.chatui.keyboard.emoji.SimpleCommonUtils;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.ChatEntity;
import com.chat.chatsdk.db.entity.FriendEntity;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.chat.chatsdk.db.entity.MessageEntity;
import com.chat.chatsdk.db.entity.UserInfoEntity;
import com.chat.chatsdk.utlis.TimeUtils;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.im.UserInfoManager;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.selvonix.wlwsdk.widge.TribeAvatar;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class ChatMessageAdapter extends BaseQuickAdapter<MessageEntity, ChatMessageAdapter.ChatMessageViewHolder> {

    private String type=null;
    private List<MessageEntity> data;

    public ChatMessageAdapter(int layoutResId, @Nullable List<MessageEntity> data) {
        super(layoutResId, data);
        this.data=data;
    }

    public ChatMessageAdapter(int layoutResId, @Nullable List<MessageEntity> data,String type) {
        super(layoutResId, data);
        this.data=data;
        this.type=type;
    }

    @Override
    protected void convert(ChatMessageViewHolder helper, MessageEntity item) {
        ConstraintLayout cl_content = helper.getView(R.id.cl_content);
        TextView tv_content = helper.getView(R.id.tv_content);
        ImageView iv_portrait = helper.getView(R.id.iv_portrait);
        helper.addOnClickListener(R.id.cl_content).addOnClickListener(R.id.tv_del);

        if (TextUtils.isEmpty(item.getChatType())) {
            return;
        }
        if (item.getTop()) {
            cl_content.setBackgroundColor(mContext.getResources().getColor(R.color.bg_color));
        } else {
            cl_content.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        helper.setGone(R.id.iv_mute, item.getMute());
        if (item.getChatType().equals("群聊提醒") || item.getChatType().equals("群聊")) {
            helper.setGone(R.id.iv_group_type, true).setGone(R.id.iv_portrait, false);
            helper.tribeAvatar.setVisibility(View.VISIBLE);
        } else {
            helper.setGone(R.id.iv_group_type, false).setGone(R.id.iv_portrait, true);
            helper.tribeAvatar.setVisibility(View.GONE);
        }
        //聊天界面List 数据加载
        switch (item.getChatType()) {
            case "私聊提醒"://私聊提醒
            case "单聊"://单聊
                if (item.getReceiverId().contains("_商家")||item.getReceiverId().contains("_service")) {
                    if (type==null) {
                        helper.setText(R.id.tv_author, "商家咨询");
                        PictureUtlis.loadCircularImageViewHolder(mContext, R.mipmap.ic_chat_message_seller, iv_portrait);
                        item.setNoReadNum(ChatDataBase.getInstance().getSellerMessage_NoReadNum(item.getSenderId()));
                    }else {
                        UserInfoEntity seller=UserInfoCache.getInstance().getUserInfo(item.getReceiverId());
                        if (seller!=null){
                            helper.setText(R.id.tv_author, seller.getName());
                            PictureUtlis.loadCircularImageViewHolder(mContext, seller.getPortrait(), iv_portrait);
                        }else {
                            setUserInfo(helper, item);
                        }
                    }
                } else {
                    FriendEntity friend = ChatDataBase.getInstance().queryFriend(SharedPreferencesUtils.getInstance().getSharedPreferences().getString("SP_LOGINZHANHAO", ""), item.getReceiverId());
                    if (friend != null) {
                        helper.setText(R.id.tv_author, friend.getNoteName());
                        PictureUtlis.loadImageViewHolder(mContext, friend.getPortrait(), iv_portrait);
                    } else {
                        UserInfoEntity userInfo = UserInfoCache.getInstance().getUserInfo(item.getReceiverId());
                        if (userInfo != null) {
                            helper.setText(R.id.tv_author, userInfo.getName());
                            PictureUtlis.loadImageViewHolder(mContext, userInfo.getPortrait(), iv_portrait);
                        } else {
                            setUserInfo(helper, item);
                        }
                    }
                }
                break;
            case "群聊提醒"://群聊提醒
            case "群聊"://群聊
                L.e("aaaaaaaaaaaaa"+item.getReceiverId());

                L.e("aaaaaaaaaaaaa"+item.getReceiverId());


                    GroupEntity group = ChatDataBase.getInstance().queryGroup(SharedPreferencesUtils.getInstance().getSharedPreferences().getString("SP_LOGINZHANHAO", ""), item.getReceiverId());
                    if (group!=null) {
                        L.e("aaaaaaaaaaaaa"+ "  null != groupEntity");
                        L.e("aaaaaaaaaaaaa"+group.toString());

                        helper.setText(R.id.tv_author, group.getName());
                        try {
                            String[] split = group.getGroupPortrait().split(",");
                            helper.tribeAvatar.removeAllViews();
                            for (String url : split) {
                                L.e("aaaaaaaaaaaaa"+ "  "+url);

                                ImageView imageView = new ImageView(mContext);
                                PictureUtlis.loadImageViewHolder(mContext, url, imageView);
                                helper.tribeAvatar.addView(imageView, new LinearLayout.LayoutParams(60, 60));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            PictureUtlis.loadCircularImageViewHolder(mContext, group.getPortrait(), iv_portrait);
                        }
                        setGroupType(helper, group.getGroupType());
                    }else {
                        L.e("aaaaaaaaaaaaa"+  "  null == groupEntity");

                        String groupType = UserInfoCache.getInstance().getGroupType(item.getReceiverId());
                        if (groupType!=null){
                            setGroupType(helper, groupType);
                        }else {
                            setGroupInfo(helper, item);
                        }
                        UserInfoEntity info = UserInfoCache.getInstance().getUserInfo(item.getReceiverId());
                        if (info!=null) {
                            L.e("aaaaaaaaaaaaa"+  "  null != userInfo");

                            helper.setText(R.id.tv_author, info.getName());
                            PictureUtlis.loadCircularImageViewHolder(mContext, info.getPortrait(), iv_portrait);
                        }else{
                            L.e("aaaaaaaaaaaaa"+  "  null == userInfo");
                            setUserInfo(helper, item);
                        }
                    }
                break;
            case "系统消息"://系统消息
                helper.setText(R.id.tv_author, "系统消息");
                PictureUtlis.loadCircularImageViewHolder(mContext, R.mipmap.ic_chat_message_system, iv_portrait);
                break;
            case "账单通知"://账单通知
                helper.setText(R.id.tv_author, "账单通知");
                PictureUtlis.loadCircularImageViewHolder(mContext, R.mipmap.ic_chat_message_logistics, iv_portrait);
                break;
            case "物流消息"://物流消息
                helper.setText(R.id.tv_author, "物流消息");
                PictureUtlis.loadCircularImageViewHolder(mContext, R.mipmap.ic_chat_message_bill, iv_portrait);
                break;
            case "好友通知"://好友通知
                helper.setText(R.id.tv_author, "新的好友");
                PictureUtlis.loadCircularImageViewHolder(mContext, R.mipmap.ic_new_friend, iv_portrait);
                break;
            case "群通知"://群通知
                helper.setText(R.id.tv_author, "群通知");
                PictureUtlis.loadCircularImageViewHolder(mContext, R.mipmap.ic_chat_message_group, iv_portrait);
                break;
            default:
                break;
        }
        if (item.isRecall()) {
            tv_content.setText("撤回了一条信息");
        } else {
            SimpleCommonUtils.spannableEmoticonFilter(tv_content, TextUtils.isEmpty(item.getPushData()) ? "" : item.getPushData());
        }

        helper.setText(R.id.tv_time, TimeUtils.setMessageListTime(item.getSendTime()));
        helper.setVisible(R.id.iv_mute, item.getMute());

        if (item.getNoReadNum() != null) {
            initBadge(helper.badge, helper.getLayoutPosition()).setBadgeNumber(item.getNoReadNum());
        }
    }
        public class ChatMessageViewHolder extends BaseViewHolder {
            Badge badge;
            TribeAvatar tribeAvatar;
            public ChatMessageViewHolder(View view) {
                super(view);
                badge = new QBadgeView(mContext).bindTarget(view.findViewById(R.id.rl_portrait_scope));
                tribeAvatar = view.findViewById(R.id.ta_portrait);
            }
        }
        private void setGroupType (ChatMessageViewHolder
        holder, String groupData){
    }

        /**
         * 获取用户信息
         */
        private void setUserInfo (ChatMessageViewHolder helper, MessageEntity item){
            UserInfoManager.getInstance(mContext).getUserInfo(item.getReceiverId(), new UserInfoManager.OnUserInfoListener() {
                @Override
                public void onUserInfoSuccess(UserInfoEntity userInfo) {
                    L.e("aaaaaaaaaaaaasetUserInfo" + userInfo);

                    UserInfoEntity info = UserInfoCache.getInstance().getUserInfo(item.getReceiverId());
                    if (info != null) {
                        helper.setText(R.id.tv_author, info.getName());
                        if (item.getMsgType().equals("群聊")){
                            try {
                                String[] split = info.getPortrait().split(",");
                               helper.tribeAvatar.removeAllViews();
                                for (String url : split) {
                                    ImageView imageView = new ImageView(mContext);
                                    PictureUtlis.loadImageViewHolder(mContext, url, imageView);
                                    helper.tribeAvatar.addView(imageView, new LinearLayout.LayoutParams(60, 60));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                PictureUtlis.loadCircularImageViewHolder(mContext, info.getPortrait(), helper.getView(R.id.iv_portrait));
                            }
                        }else{
                            PictureUtlis.loadCircularImageViewHolder(mContext, info.getPortrait(), helper.getView(R.id.iv_portrait));
                        }
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onUserInfoFailure() {
                    helper.setText(R.id.tv_author, "---");
                    PictureUtlis.loadCircularImageViewHolder(mContext, R.mipmap.ic_default_round, helper.getView(R.id.iv_portrait));
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * 获取群信息
         */
        private void setGroupInfo (final ChatMessageViewHolder helper, final MessageEntity item){
            UserInfoManager.getInstance(mContext).getGroupInfo(item.getSenderId(), item.getReceiverId(), new UserInfoManager.OnGroupInfoListener() {
                @Override
                public void onGroupInfoSuccess(GroupEntity group) {
                    setGroupType(helper, group.getGroupType());
                }

                @Override
                public void onGroupInfoFailure() {
                }
            });
        }

        private Badge initBadge (Badge badge,int position){
            badge.setBadgeGravity(Gravity.END | Gravity.TOP);
            badge.setBadgeBackgroundColor(Color.parseColor("#FF6D63"));
            badge.setBadgeTextSize(10, true);
            badge.setBadgePadding(6, true);
            badge.setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                @Override
                public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                    if (dragState == STATE_SUCCEED) {
                        if (ChatDataBase.getInstance().cleanNoReadNum(data.get(position-1).getSenderId(), data.get(position-1).getReceiverId())) {
                            BroadcastManager.getInstance(mContext)
                                    .sendBroadcast("B_GLOIOT_NEW_MESSAGE", new ChatEntity());
                        }
                    }

                }
            });

            return badge;
        }

}
