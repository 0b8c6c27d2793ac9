package com.chat.chatsdk.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.chat.chatsdk.chatui.UserInfoCache;
import com.chat.chatsdk.db.entity.ChatEntity;
import com.chat.chatsdk.db.entity.FriendEntity;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.chat.chatsdk.db.entity.MessageEntity;
import com.chat.chatsdk.db.entity.UserInfoEntity;
import com.chat.chatsdk.db.gen.ChatEntityDao;
import com.chat.chatsdk.db.gen.DaoMaster;
import com.chat.chatsdk.db.gen.DaoSession;
import com.chat.chatsdk.db.gen.FriendEntityDao;
import com.chat.chatsdk.db.gen.GroupEntityDao;
import com.chat.chatsdk.db.gen.GroupUserInfoEntityDao;
import com.chat.chatsdk.db.gen.MessageEntityDao;
import com.chat.chatsdk.db.gen.UserInfoEntityDao;
import com.chat.chatsdk.utlis.TimeUtils;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

public class ChatDataBase {
    private static ChatDataBase instance;
    private DaoSession mDaoSession;
    private SQLiteDatabase db;

    private ChatDataBase(Context context) {
        setDatabase(context);
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (ChatDataBase.class) {
                if (instance == null) {
                    instance = new ChatDataBase(context);
                }
            }
        }
    }

    public static ChatDataBase getInstance() {
        return instance;
    }

    private void setDatabase(Context context) {
        MOpenHelper mOpenHelper = new MOpenHelper(context, "KuPin-db", null);
        db = mOpenHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * 插入聊天消息
     */
    public boolean insertChatMsg(ChatEntity chatEntity) {
        long a = 0;
        try {
            ChatEntity queryone = getDaoSession().getChatEntityDao().queryBuilder()
                    .where(ChatEntityDao.Properties.MsgId.eq(chatEntity.getMsgId()),
                            ChatEntityDao.Properties.ExtraId.eq(chatEntity.getExtraId()))
                    .unique();
            if (queryone != null) {
                return false;
            }

            a = getDaoSession().getChatEntityDao().insert(chatEntity);

            if (!chatEntity.getChatType().equals("直播提醒")) {
                insertMessageList(chatEntity);
            }

        } catch (Exception e) {
            L.e("---ChatDataBase---", "插入消息失败：" + e);
            a = 0;
        }
        return a > 0;
    }

    public boolean upDateRecall(String msgId, String senderId) {
        ChatEntity queryone = queryOneChatMsg(msgId, senderId);
        if (queryone == null) {
            return false;
        }
        queryone.setRecall(true);
        try {
            getDaoSession().getChatEntityDao().update(queryone);
            upDateMessageListIsRecall(queryone);
            return true;
        } catch (Exception e) {
            L.e("---ChatDataBase---", "消息撤回失败：" + e);
        }
        return false;
    }

    /**
     * 获取一条消息
     *
     * @param msgId   消息ID
     * @param extraId 会话ID
     */
    public ChatEntity queryOneChatMsg(String msgId, String extraId) {
        ChatEntity queryone = null;
        try {
            queryone = getDaoSession().getChatEntityDao().queryBuilder()
                    .where(ChatEntityDao.Properties.MsgId.eq(msgId),
                            ChatEntityDao.Properties.ExtraId.eq(extraId))
                    .unique();
        } catch (Exception e) {
            L.e("---ChatDataBase---", "查找消息失败：" + e);
        }
        return queryone;
    }

    public ChatEntity upDateRedState(String msgId, String senderId, String msgData) {
        ChatEntity queryone = queryOneChatMsg(msgId, senderId);
        if (queryone == null) {
            return null;
        }
        queryone.setExtra(msgData);
        queryone.setRead(true);
        try {
            getDaoSession().getChatEntityDao().update(queryone);
        } catch (Exception e) {
            L.e("---ChatDataBase---", "更新红包消息领取状态失败：" + e);
        }
        return queryone;
    }

    public boolean queryGroupLiveType(String senderId, String receiverId) {
        boolean msgData = false;
        try {
            ChatEntity queryone = getDaoSession().getChatEntityDao().queryBuilder()
                    .where(ChatEntityDao.Properties.ExtraId.eq(senderId + "-" + receiverId),
                            ChatEntityDao.Properties.ChatType.eq("直播提醒"))
                    .orderDesc(ChatEntityDao.Properties.SendTime,
                            ChatEntityDao.Properties.Id)
                    .limit(1)
                    .unique();
            Log.e("ASD", queryone.getPushData() + "");
            if (queryone == null) {
                return false;
            }
            msgData = queryone.getPushData().contains("直播中") ? true : false;
        } catch (Exception e) {
            L.e("---ChatDataBase---", "查找群直播状态失败：" + e);
            return false;
        }

        return msgData ? true : false;
    }

    public JSONObject queryGroupLiveInfo(String senderId, String receiverId) {
        JSONObject msgData = null;
        try {
            ChatEntity queryone = getDaoSession().getChatEntityDao().queryBuilder()
                    .where(ChatEntityDao.Properties.ExtraId.eq(senderId + "-" + receiverId),
                            ChatEntityDao.Properties.ChatType.eq("直播提醒"))
                    .orderDesc(ChatEntityDao.Properties.SendTime,
                            ChatEntityDao.Properties.Id)
                    .limit(1)
                    .unique();
            msgData = JSONUtlis.getJSONObject(queryone.getMsgData());
        } catch (Exception e) {
            L.e("---ChatDataBase---", "查找群直播状态失败：" + e);
            return null;
        }

        return msgData;
    }

    /**
     * 更新一条消息状态
     *
     * @param msgId    新ID
     * @param oldMsgId 旧ID
     * @param newState 新状态
     * @param time     发送时间
     * @param senderId 会话ID
     */
    public ChatEntity upDateMsgState(String msgId, String oldMsgId, int newState, String time,
                                     String senderId) {
        ChatEntity queryone = queryOneChatMsg(oldMsgId, senderId);
        if (queryone == null) {
            return null;
        }
        queryone.setMsgId(msgId);
        queryone.setMsgState(newState);
        queryone.setSendTime(time);

        try {
            getDaoSession().getChatEntityDao().update(queryone);
            upDateMessageListState(queryone, oldMsgId);
        } catch (Exception e) {
            L.e("---ChatDataBase---", "更新消息失败：" + e);
        }
        return queryone;
    }

    public MessageEntity upDateMessageListState(ChatEntity queryone, String oldMsgId) {
        MessageEntity queryend = queryMessageListOne(queryone.getExtraId().split("-")[0],
                queryone.getExtraId().split("-")[1]);
        if (queryend == null) {
        } else {
            if (queryend.getMsgId().equals(oldMsgId)) {
                queryend.setMsgId(queryone.getMsgId());
                queryend.setMsgState(queryone.getMsgState());
                queryend.setSendTime(queryone.getSendTime());
                queryend.setTimeStamp(TimeUtils.timeTostamp(queryone.getSendTime()));
                queryend.setIsRecall(false);
                getDaoSession().getMessageEntityDao().update(queryend);
            }
        }
        return queryend;
    }

    public MessageEntity upDateMessageListIsRecall(ChatEntity queryone) {
        MessageEntity queryend = queryMessageListOne(queryone.getExtraId().split("-")[0],
                queryone.getExtraId().split("-")[1]);
        if (queryend == null) {
        } else {
            if (queryend.getMsgId().equals(queryone.getMsgId())) {
                queryend.setIsRecall(true);
                getDaoSession().getMessageEntityDao().update(queryend);
            }
        }
        return queryend;
    }

    public ChatEntity upDateMsgData(String msgId, String msgData, String senderId) {
        ChatEntity queryone = queryOneChatMsg(msgId, senderId);
        if (queryone == null) {
            return null;
        }
        queryone.setMsgData(msgData);
        getDaoSession().getChatEntityDao().update(queryone);

        try {
            getDaoSession().getChatEntityDao().update(queryone);
        } catch (Exception e) {
            L.e("---ChatDataBase---", "更新消息失败：" + e);
        }
        return queryone;
    }

    public void insertMessage(MessageEntity messageEntity) {
        MessageEntity queryone = queryMessageListOne(messageEntity.getSenderId(),
                messageEntity.getReceiverId());
        if (queryone == null) {
            getDaoSession().getMessageEntityDao().insert(messageEntity);
        }
    }

    /**
     * 插入消息列表
     */
    public void insertMessageList(ChatEntity chatEntity) {
        String senderId = chatEntity.getExtraId().split("-")[0];
        String receiverId = chatEntity.getExtraId().split("-")[1];
        MessageEntity queryone = null;
        try {
            queryone = getDaoSession().getMessageEntityDao().queryBuilder()
                    .where(MessageEntityDao.Properties.SenderId.eq(senderId),
                            MessageEntityDao.Properties.ReceiverId.eq(receiverId))
                    .unique();
        } catch (Exception e) {
            L.e("---ChatDataBase---", "查找消息列表失败：" + e);
        }
        L.e("---ChatDataBase---", chatEntity.toString());
        if (queryone == null) {
            MessageEntity mes = new MessageEntity();
            mes.setMsgId(chatEntity.getMsgId());
            mes.setSenderId(senderId);
            mes.setReceiverId(receiverId);
            mes.setChatType(chatEntity.getChatType());
            mes.setMsgType(chatEntity.getMsgType());
            mes.setMsgState(chatEntity.getMsgState());
            mes.setSendTime(chatEntity.getSendTime());
            mes.setTimeStamp(TimeUtils.timeTostamp(chatEntity.getSendTime()));
            mes.setPushData(chatEntity.getPushData());
            if ("0".equals(mes.getMsgType().split("_")[1])) {
                mes.setNoReadNum(1);
            } else {
                mes.setNoReadNum(0);
            }
            if (receiverId.contains("_group")) {
                GroupEntity groupEntity = queryGroup(senderId, receiverId);
                if (groupEntity != null) {
                    L.e("---ChatDataBase---", groupEntity.toString());
                    mes.setTop(groupEntity.getTop());
                    mes.setMute(groupEntity.getMute());
                }
            } else {
                FriendEntity friendEntity = queryFriend(senderId, receiverId);
                if (friendEntity != null) {
                    L.e("---ChatDataBase---", friendEntity.toString());
                    mes.setTop(friendEntity.getTop());
                    mes.setMute(friendEntity.getMute());
                }
            }
            L.e("---ChatDataBase---", mes.toString());
            getDaoSession().getMessageEntityDao().insert(mes);
        } else {
            queryone.setMsgId(chatEntity.getMsgId());
            queryone.setMsgType(chatEntity.getMsgType());
            queryone.setMsgState(chatEntity.getMsgState());
            queryone.setSendTime(chatEntity.getSendTime());
            queryone.setTimeStamp(TimeUtils.timeTostamp(chatEntity.getSendTime()));
            queryone.setPushData(chatEntity.getPushData());
            queryone.setIsRecall(false);
            if ("0".equals(queryone.getMsgType().split("_")[1])) {
                queryone.setNoReadNum(noReadNumAddOne(senderId, receiverId));
            }
            getDaoSession().getMessageEntityDao().update(queryone);
        }
    }

    /**
     * 删除消息列表以及消息表
     *
     * @param senderId   寄件者ID/删除的ID
     * @param receiverId 收件者ID
     * @param receiver   "":指定会话 / "_商家"或"_service":全部商家和客服消息
     */
    public boolean deleteMessageList(String senderId, String receiverId, String receiver) {
        List<MessageEntity> servicemsglist = new ArrayList<>();
        List<ChatEntity> servicechatlist = new ArrayList<>();

        QueryBuilder<MessageEntity> queryBuilder = getDaoSession().getMessageEntityDao().queryBuilder();
        QueryBuilder<ChatEntity> chatEntityQueryBuilder = getDaoSession().getChatEntityDao().queryBuilder();
        try {
            if ("_商家".equals(receiver) || "_service".equals(receiver)) {
                servicemsglist.addAll(
                        queryBuilder.where(MessageEntityDao.Properties.SenderId.eq(senderId),
                                MessageEntityDao.Properties.ReceiverId.like("%_商家")).list());
                servicemsglist.addAll(
                        queryBuilder.where(MessageEntityDao.Properties.SenderId.eq(senderId),
                                MessageEntityDao.Properties.ReceiverId.like("%_service")).list());
                servicechatlist.addAll(
                        chatEntityQueryBuilder.where(ChatEntityDao.Properties.ReceiverId.eq(senderId),
                                ChatEntityDao.Properties.SenderId.eq("%_商家")).list());
                servicechatlist.addAll(
                        chatEntityQueryBuilder.where(ChatEntityDao.Properties.ReceiverId.eq(senderId),
                                ChatEntityDao.Properties.SenderId.eq("%_service")).list());
            } else {
                servicemsglist.addAll(
                        queryBuilder.where(MessageEntityDao.Properties.SenderId.eq(senderId),
                                MessageEntityDao.Properties.ReceiverId.eq(receiverId)).list());
                servicechatlist.addAll(
                        chatEntityQueryBuilder.where(ChatEntityDao.Properties.ExtraId.eq(senderId + "-" +
                                receiverId)).list());
            }
            getDaoSession().getMessageEntityDao().deleteInTx(servicemsglist);
            getDaoSession().getChatEntityDao().deleteInTx(servicechatlist);
            return true;
        } catch (Exception e) {
            L.e("---ChatDataBase---", "删除消息列表失败：" + e);
        }
        return false;
    }


    /**
     * 删除消息表
     *
     * @param senderId   寄件者ID
     * @param receiverId 收件者ID
     */
    public void deleteChatList(String senderId, String receiverId) {
        try {
            List<ChatEntity> servicechatlist = new ArrayList<>();
            servicechatlist.addAll(
                    getDaoSession().getChatEntityDao().queryBuilder()
                            .where(ChatEntityDao.Properties.ExtraId.eq(senderId + "-" +
                                    receiverId)).list());
            getDaoSession().getChatEntityDao().deleteInTx(servicechatlist);
        } catch (Exception e) {
            L.e("---ChatDataBase---", "删除消息列表失败：" + e);
        }
    }

    /**
     * 删除某条消息
     *
     * @param senderId   寄件者ID
     * @param receiverId 收件者ID
     * @param msgId      消息ID
     */
    public void deleteMsg(String senderId, String receiverId, String msgId) {
        try {
            List<ChatEntity> servicechatlist = new ArrayList<>();
            servicechatlist.add(
                    getDaoSession().getChatEntityDao().queryBuilder()
                            .where(ChatEntityDao.Properties.ExtraId.eq(senderId + "-" + receiverId),
                                    ChatEntityDao.Properties.MsgId.eq(msgId))
                            .unique());
            getDaoSession().getChatEntityDao().deleteInTx(servicechatlist);
        } catch (Exception e) {
            L.e("---ChatDataBase---", "删除消息列表失败：" + e);
        }
    }

    /**
     * 获取消息数据
     *
     * @param senderId   寄件者ID
     * @param receiverId 收件者ID
     * @param chatEndId  偏移量
     */
    public List<ChatEntity> queryChatMsg(String senderId, String receiverId, int chatEndId) {
        List<ChatEntity> list = new ArrayList<>();
        try {
            list.addAll(getDaoSession().getChatEntityDao().queryBuilder()
                    .where(ChatEntityDao.Properties.ExtraId.eq(senderId + "-" + receiverId))
                    .orderDesc(ChatEntityDao.Properties.SendTime, ChatEntityDao.Properties.Id)
                    .offset(chatEndId)
                    .limit(20)
                    .list());
        } catch (Exception e) {
            Log.e("---ChatDataBase---", "消息数据查找失败：" + e);
        }
        return list;
    }


    public long getChatMsgIdPosition(String senderId, String receiverId, long chatEndId) {
        return getDaoSession().getChatEntityDao().queryBuilder()
                .where(ChatEntityDao.Properties.ExtraId.eq(senderId + "-" + receiverId),
                        ChatEntityDao.Properties.Id.ge(chatEndId))
                .orderDesc(ChatEntityDao.Properties.SendTime, ChatEntityDao.Properties.Id)
                .count();
    }

    /**
     * 获取某条消息所在页的消息数据
     *
     * @param senderId   寄件者ID
     * @param receiverId 收件者ID
     * @param chatEndId  消息ID
     */
    public List<ChatEntity> queryChatMsgId(String senderId, String receiverId, long chatEndId) {
        List<ChatEntity> list = new ArrayList<>();
        try {
            long position = getChatMsgIdPosition(senderId, receiverId, chatEndId);
            if (position == 20) {
                position = 0;
            } else {
                position = position / 20;
            }
            list.addAll(getDaoSession().getChatEntityDao().queryBuilder()
                    .where(ChatEntityDao.Properties.ExtraId.eq(senderId + "-" + receiverId))
                    .orderDesc(ChatEntityDao.Properties.SendTime, ChatEntityDao.Properties.Id)
                    .offset((int) (position * 20L))
                    .limit(20)
                    .list());
        } catch (Exception e) {
            Log.e("---ChatDataBase---", "消息数据查找失败：" + e);
        }
        return list;
    }

    /**
     * 获取该账户通知、商家和客服新消息的总数
     *
     * @param senderId 该账户ID
     */
    public int querynoReadNum(String senderId) {
        int num = 0;
        try {
            List<MessageEntity> list = getDaoSession().getMessageEntityDao().queryBuilder()
                    .where(MessageEntityDao.Properties.SenderId.eq(senderId))
                    .whereOr(
                            MessageEntityDao.Properties.ChatType.eq("账单通知"),
                            MessageEntityDao.Properties.ChatType.eq("物流消息"),
                            MessageEntityDao.Properties.ChatType.eq("系统消息"))
                    .list();

            List<MessageEntity> list_merchant = getDaoSession().getMessageEntityDao().queryBuilder()
                    .where(MessageEntityDao.Properties.SenderId.eq(senderId))
                    .whereOr(
                            MessageEntityDao.Properties.ReceiverId.like("%_商家"),
                            MessageEntityDao.Properties.ReceiverId.like("%_service"))
                    .list();
            list.addAll(list_merchant);

            for (int i = 0; i < list.size(); i++) {
                num = num + list.get(i).getNoReadNum();
            }
            return num;
        } catch (Exception e) {
            L.e("---ChatDataBase---", "查询未读消息失败：" + e);
        }
        return num;
    }

    /**
     * 获取该账户除通知、商家和客服外的新消息总数
     *
     * @param senderId 该账户ID
     */
    public int querynoReadNumFriend(String senderId) {
        int num = 0;
        try {
            List<MessageEntity> list = getDaoSession().getMessageEntityDao().queryBuilder()
                    .where(MessageEntityDao.Properties.SenderId.eq(senderId))
                    .list();

            for (int i = 0; i < list.size(); i++) {
                num = num + list.get(i).getNoReadNum();
            }
        } catch (Exception e) {
            L.e("---ChatDataBase---", "查询未读消息失败：" + e);
        }
        return num - querynoReadNum(senderId);
    }

    /**
     * 未读消息数+1
     *
     * @param senderId   寄件者ID
     * @param receiverId 收件者ID
     */
    private int noReadNumAddOne(String senderId, String receiverId) {
        int noReadNum = 0;
        int oldNum = 0;
        try {
            MessageEntity MessageEntity = getDaoSession().getMessageEntityDao().queryBuilder()
                    .where(MessageEntityDao.Properties.SenderId.eq(senderId),
                            MessageEntityDao.Properties.ReceiverId.eq(receiverId))
                    .unique();
            if (MessageEntity == null) {
                return noReadNum;
            }
            oldNum = MessageEntity.getNoReadNum();
            noReadNum = oldNum + 1;
            MessageEntity.setNoReadNum(noReadNum);
            getDaoSession().getMessageEntityDao().update(MessageEntity);
        } catch (Exception e) {
            L.e("---ChatDataBase---", "未读消息数+1失败：" + e);
            // 更新失败时返回原来的未读数
            noReadNum = oldNum;
        }
        return noReadNum;
    }

    /**
     * 清空该用户所有未读数
     *
     * @param senderId 寄件者ID
     */
    public boolean cleanAllNoReadNum(String senderId) {
        try {
            List<MessageEntity> list = getDaoSession().getMessageEntityDao().queryBuilder()
                    .where(MessageEntityDao.Properties.SenderId.eq(senderId))
                    .list();
            for (int i = 0; i < list.size(); i++) {
                MessageEntity MessageEntity = list.get(i);
                MessageEntity.setNoReadNum(0);
                getDaoSession().getMessageEntityDao().update(MessageEntity);
            }
            return true;
        } catch (Exception e) {
            L.e("---ChatDataBase---", "清空未读消息数：" + e);
        }
        return false;
    }


    /**
     * 清空该用户Id和对方ID的未读数
     *
     * @param senderId   寄件者ID
     * @param receiverId 收件者ID
     */
    public boolean cleanNoReadNum(String senderId, String receiverId) {
        try {
            MessageEntity MessageEntity = getDaoSession().getMessageEntityDao().queryBuilder()
                    .where(MessageEntityDao.Properties.SenderId.eq(senderId),
                            MessageEntityDao.Properties.ReceiverId.eq(receiverId))
                    .unique();

            if (MessageEntity != null) {
                MessageEntity.setNoReadNum(0);
                getDaoSession().getMessageEntityDao().update(MessageEntity);
            }

            return true;
        } catch (Exception e) {
            L.e("---ChatDataBase---", "清空未读消息数：" + e);
        }
        return false;
    }

    /**
     * 清空该用户某类通知的未读数
     *
     * @param senderId 寄件者ID
     * @param chatType 消息类型
     */
    public boolean cleanNoReadNum_Notice(String senderId, String chatType) {
        try {
            MessageEntity MessageEntity = getDaoSession().getMessageEntityDao().queryBuilder()
                    .where(MessageEntityDao.Properties.SenderId.eq(senderId),
                            MessageEntityDao.Properties.ChatType.eq(chatType))
                    .unique();
            MessageEntity.setNoReadNum(0);
            getDaoSession().getMessageEntityDao().update(MessageEntity);
            return true;
        } catch (Exception e) {
            L.e("---ChatDataBase---", "清空好友通知未读消息数：" + e);
        }
        return false;
    }

    /**
     * 查询商家消息未读数
     *
     * @param senderId 寄件者ID
     */
    public int getSellerMessage_NoReadNum(String senderId) {

        List<MessageEntity> list_merchant = queryMessageList(senderId,
                "_商家");
        List<MessageEntity> list_service = queryMessageList(senderId,
                "_service");

        int num_service = 0;
        for (int i = 0; i < list_merchant.size(); i++) {
            num_service = num_service + list_merchant.get(i).getNoReadNum();
        }
        for (int i = 0; i < list_service.size(); i++) {
            num_service = num_service + list_service.get(i).getNoReadNum();
        }
        return num_service;
    }

    /**
     * 查找一条消息列表数据
     *
     * @param senderId 寄件者ID
     * @param endId    收件者ID
     */
    public MessageEntity queryMessageListOne(String senderId, String endId) {
        MessageEntity queryone = null;
        try {
            queryone = getDaoSession().getMessageEntityDao().queryBuilder()
                    .where(MessageEntityDao.Properties.SenderId.eq(senderId),
                            MessageEntityDao.Properties.ReceiverId.eq(endId))
                    .unique();
        } catch (Exception e) {
            Log.e("---ChatDataBase---", "消息数据查找失败：" + e);
        }
        return queryone;
    }

    /**
     * 查找消息列表数据
     *
     * @param senderId 寄件者ID
     * @param endId    收件者ID后缀，如 _商家 / _service，为空时查询全部
     */
    public List<MessageEntity> queryMessageList(String senderId, String endId) {
        return queryMessageList(senderId, endId, null);
    }

    /**
     * 查找消息列表数据
     *
     * @param senderId 寄件者ID
     * @param endId    收件者ID后缀，如 _商家 / _service，为空时查询全部
     * @param TYPE     消息类型，不为空时按类型查询
     */
    public List<MessageEntity> queryMessageList(String senderId, String endId, String TYPE) {
        List<MessageEntity> list = new ArrayList<>();
        QueryBuilder<MessageEntity> queryBuilder;
        try {
            if (!TextUtils.isEmpty(TYPE)) {
                queryBuilder = getDaoSession().getMessageEntityDao().queryBuilder()
                        .where(MessageEntityDao.Properties.SenderId.eq(senderId),
                                MessageEntityDao.Properties.ChatType.like(TYPE))
                        .orderDesc(MessageEntityDao.Properties.Top,
                                MessageEntityDao.Properties.TimeStamp);
            } else {
                if (TextUtils.isEmpty(endId)) {
                    //查询全部时，商家、客服以及各类通知只保留一条
                    List<String> endIds = new ArrayList<>();
                    List<MessageEntity> sellerlist = queryMessageList(senderId,
                            "_商家");
                    List<MessageEntity> servicelist = queryMessageList(senderId,
                            "_service");

                    List<MessageEntity> billList = queryMessageList(senderId, null, "账单通知");
                    List<MessageEntity> logisticsList = queryMessageList(senderId, null, "物流消息");
                    List<MessageEntity> systemList = queryMessageList(senderId, null, "系统消息");
                    List<MessageEntity> groupFriendList = queryMessageList(senderId, null, "群通知");
                    List<MessageEntity> oneFriendList = queryMessageList(senderId, null, "好友通知");

                    List<MessageEntity> allList = new ArrayList<>();

                    //商家和客服合并为一条
                    String sellerId = null;
                    if(sellerlist.size() > 0){
                        sellerId = sellerlist.get(0).getReceiverId();
                    }
                    if(servicelist.size() > 0){
                        sellerId = servicelist.get(0).getReceiverId();
                    }

                    String billId = null;
                    String logisticsId = null;
                    String systemId = null;
                    String groupFriendId = null;
                    String oneFriendId = null;
                    if(billList.size() > 0){
                        billId = billList.get(0).getReceiverId();
                    }
                    if(logisticsList.size() > 0){
                        logisticsId = logisticsList.get(0).getReceiverId();
                    }
                    if(systemList.size() > 0){
                        systemId = systemList.get(0).getReceiverId();
                    }
                    if(groupFriendList.size() > 0){
                        groupFriendId = groupFriendList.get(0).getReceiverId();
                    }
                    if(oneFriendList.size() > 0){
                        oneFriendId = oneFriendList.get(0).getReceiverId();
                    }

                    //商家和客服都有时，只保留时间最新的那条
                    if(sellerlist.size() > 0 && servicelist.size() > 0){
                        if(sellerlist.get(0).getTimeStamp().intValue() > servicelist.get(0).getTimeStamp().intValue()){
                             sellerId = sellerlist.get(0).getReceiverId();
                        }else{
                             sellerId = servicelist.get(0).getReceiverId();
                        }
                    }

                    allList.addAll(sellerlist);
                    allList.addAll(servicelist);
                    allList.addAll(billList);
                    allList.addAll(logisticsList);
                    allList.addAll(systemList);
                    allList.addAll(groupFriendList);
                    allList.addAll(oneFriendList);

                    for(MessageEntity bean : allList){

                        //保留的那几条之外，其余的从结果中排除
                        if(bean.getReceiverId().equals(sellerId) ||
                                bean.getReceiverId().equals(billId) ||
                                bean.getReceiverId().equals(logisticsId) ||
                                bean.getReceiverId().equals(systemId) ||
                                bean.getReceiverId().equals(groupFriendId) ||
                                bean.getReceiverId().equals(oneFriendId)){

                        }else{
                            endIds.add(bean.getReceiverId());
                        }
                    }


                    queryBuilder = getDaoSession().getMessageEntityDao().queryBuilder()
                            .where(MessageEntityDao.Properties.SenderId.eq(senderId),
                                    MessageEntityDao.Properties.ReceiverId.notIn(endIds))
                            .orderDesc(MessageEntityDao.Properties.Top)
                            .orderDesc(MessageEntityDao.Properties.TimeStamp);
                } else {
                    queryBuilder = getDaoSession().getMessageEntityDao().queryBuilder()
                            .where(MessageEntityDao.Properties.SenderId.eq(senderId),
                                    MessageEntityDao.Properties.ReceiverId.like("%" + endId))
                            .orderDesc(MessageEntityDao.Properties.Top,
                                    MessageEntityDao.Properties.TimeStamp);
                }
            }

            list.addAll(queryBuilder.list());
        } catch (Exception e) {
            Log.e("---ChatDataBase---", "消息列表查找失败：" + e);
        }
        return list;
    }

    /**
     * 更新消息列表数据
     */
    public void updateMessage(MessageEntity MessageEntity) {
        try {
            getDaoSession().getMessageEntityDao().update(MessageEntity);
        } catch (Exception e) {
            Log.e("---ChatDataBase---", "更新消息列表失败：" + e);
        }
    }

    /**
     * 插入用户基本信息数据
     */
    public boolean insertUserInfo(UserInfoEntity UserInfoEntity) {
        long a = 0;
        try {
            UserInfoEntity queryone = getDaoSession().getUserInfoEntityDao().queryBuilder()
                    .where(UserInfoEntityDao.Properties.UserId.eq(UserInfoEntity.getUserId()))
                    .unique();
            if (queryone == null) {
                a = getDaoSession().getUserInfoEntityDao().insert(UserInfoEntity);
            } else {
                getDaoSession().getUserInfoEntityDao().delete(queryone);
                a = getDaoSession().getUserInfoEntityDao().insert(UserInfoEntity);
            }
        } catch (Exception e) {
            L.e("---ChatDataBase---", "插入用户基本信息失败：" + e);
        }
        return a > 0;
    }

    /**
     * 查找用户基本信息数据
     */
    public UserInfoEntity queryUserInfo(String uid) {
        UserInfoEntity queryone = null;
        try {
            queryone = getDaoSession().getUserInfoEntityDao().queryBuilder()
                    .where(UserInfoEntityDao.Properties.UserId.eq(uid))
                    .unique();
        } catch (Exception e) {
            Log.e("---ChatDataBase---", "查找用户基本信息失败：" + e);
        }
        return queryone;
    }

    /**
     * 修改用户基本信息数据
     */
    public void updateUserInfo(UserInfoEntity UserInfoEntity) {
        try {
            UserInfoEntity queryone = queryUserInfo(UserInfoEntity.getUserId());

            if (queryone == null) {
                insertUserInfo(UserInfoEntity);
            } else {
                UserInfoEntity.setId(queryone.getId());
                getDaoSession().getUserInfoEntityDao().update(UserInfoEntity);
            }
        } catch (Exception e) {
            Log.e("---ChatDataBase---", "更改用户基本信息失败：" + e);
        }
    }

    /**
     * 插入好友列表
     */
    public void insertFriendList(String uid, List<FriendEntity> list) {
        try {
            List<FriendEntity> deletelist = queryFriendsList(uid);
            for (int i = 0; i < deletelist.size(); i++) {
                getDaoSession().getFriendEntityDao().delete(deletelist.get(i));
            }

            for (int i = 0; i < list.size(); i++) {
                insertFriend(list.get(i));
            }

        } catch (Exception e) {
            L.e("---ChatDataBase---", "插入好友列表失败：" + e);
        }
    }

    /**
     * 插入好友数据
     */
    public boolean insertFriend(FriendEntity FriendEntity) {
        long a = 0;
        try {
            List<FriendEntity> list = getDaoSession().getFriendEntityDao().queryBuilder()
                    .where(FriendEntityDao.Properties.MyId.eq(FriendEntity.getMyId()),
                            FriendEntityDao.Properties.FriendId.eq(FriendEntity.getFriendId()))
                    .list();

            if (list.size() <= 0) {
                a = getDaoSession().getFriendEntityDao().insert(FriendEntity);
                //添加好友信息
                insertUserInfo(new UserInfoEntity(FriendEntity.getFriendId(),
                        FriendEntity.getNickName(), FriendEntity.getPortrait()));
            }
        } catch (Exception e) {
            L.e("---ChatDataBase---", "插入好友失败：" + e);
            a = 0;
        }
        return a > 0;
    }

    /**
     * 查找好友列表
     *
     * @param uid 我的ID
     */
    public List<FriendEntity> queryFriendsList(String uid) {
        List<FriendEntity> list = new ArrayList<>();
        try {
            list.addAll(getDaoSession().getFriendEntityDao().queryBuilder()
                    .where(FriendEntityDao.Properties.MyId.eq(uid))
                    .list());
        } catch (Exception e) {
            Log.e("---ChatDataBase---", "查找好友列表失败：" + e);
        }
        return list;
    }

    /**
     * 查找某个好友数据
     *
     * @param uid       我的ID
     * @param friendUid 好友ID
     */
    public FriendEntity queryFriend(String uid, String friendUid) {
        FriendEntity queryone = null;
        try {
            queryone = getDaoSession().getFriendEntityDao().queryBuilder()
                    .where(FriendEntityDao.Properties.MyId.eq(uid),
                            FriendEntityDao.Properties.FriendId.eq(friendUid))
                    .unique();
        } catch (Exception e) {
            Log.e("---ChatDataBase---", "查找好友失败：" + e);
        }
        return queryone;
    }

    /**
     * 查找某个好友数据
     *
     * @param uid    我的ID
     * @param onlyId 好友独一无二的ID
     */
    public FriendEntity queryFriendOnlyId(String uid, String onlyId) {
        FriendEntity queryone = null;
        try {
            queryone = getDaoSession().getFriendEntityDao().queryBuilder()
                    .where(FriendEntityDao.Properties.MyId.eq(uid),
                            FriendEntityDao.Properties.OnlyId.eq(onlyId))
                    .unique();
        } catch (Exception e) {
            Log.e("---ChatDataBase---", "查找好友失败：" + e);
        }
        return queryone;
    }

    /**
     * 更改好友数据
     */
    public void updateFriend(FriendEntity FriendEntity) {
        try {
            getDaoSession().getFriendEntityDao().update(FriendEntity);
        } catch (Exception e) {
            Log.e("---ChatDataBase---", "更新好友失败：" + e);
        }
    }

    /**
     * 删除好友
     *
     * @param uid       我的ID
     * @param friendUid 好友ID
     */
    public boolean deleteFriend(String uid, String friendUid) {
        FriendEntity deleteOne = queryFriend(uid, friendUid);
        if (deleteOne == null) {
            return false;
        }

        try {
            getDaoSession().getFriendEntityDao().delete(deleteOne);

            //删除历史聊天记录
            deleteMessageList(uid,friendUid,"");
            return true;
        } catch (Exception e) {
            Log.e("---ChatDataBase---", "删除好友失败：" + e);
        }
        return false;
    }


    /**
     * 插入群列表
     */
    public void insertGroupList(String uid, List<GroupEntity> list) {
        try {
            List<GroupEntity> deletelistcreate = queryGroupsList_Create(uid);
            List<GroupEntity> deletelistjoin = queryGroupsList_Join(uid);
            for (int i = 0; i < deletelistcreate.size(); i++) {
                getDaoSession().getGroupEntityDao().delete(deletelistcreate.get(i));
            }
            for (int i = 0; i < deletelistjoin.size(); i++) {
                getDaoSession().getGroupEntityDao().delete(deletelistjoin.get(i));
            }
            for (int i = 0; i < list.size(); i++) {
                insertGroup(list.get(i));
                UserInfoCache.getInstance().upDate(new UserInfoEntity(list.get(i).getGroupId(),list.get(i).getName(),list.get(i).getPortrait()));
            }
        } catch (Exception e) {
            L.e("---ChatDataBase---", "插入群列表：" + e);
        }
    }

    public boolean insertGroup(GroupEntity GroupEntity) {
        long a = 0;
        try {
            GroupEntity queryone = getDaoSession().getGroupEntityDao().queryBuilder()
                    .where(GroupEntityDao.Properties.MyId.eq(GroupEntity.getMyId()),
                            GroupEntityDao.Properties.GroupId.eq(GroupEntity.getGroupId())).unique();
            if (queryone == null) {
                a = getDaoSession().getGroupEntityDao().insert(GroupEntity);
                //添加群聊信息
                insertUserInfo(new UserInfoEntity(GroupEntity.getGroupId(),
                        GroupEntity.getNickName(), GroupEntity.getPortrait()));
            }else {
                getDaoSession().getGroupEntityDao().delete(queryone);
                a = getDaoSession().getGroupEntityDao().insert(GroupEntity);
                //添加群聊信息
                insertUserInfo(new UserInfoEntity(GroupEntity.getGroupId(),
                        GroupEntity.getNickName(), GroupEntity.getPortrait()));
            }
        } catch (Exception e) {
            L.e("---ChatDataBase---", "插入群失败：" + e);
            a = 0;
        }
        return a > 0;
    }

    /**
     * 更改群数据
     */
    public void updateGroup(GroupEntity GroupEntity) {
        try {
            GroupEntity queryone = getDaoSession().getGroupEntityDao().queryBuilder()
                    .where(GroupEntityDao.Properties.MyId.eq(GroupEntity.getMyId()),
                            GroupEntityDao.Properties.GroupId.eq(GroupEntity.getGroupId())).unique();
            if(queryone == null){
                getDaoSession().getGroupEntityDao().insert(GroupEntity);
            }else{
                getDaoSession().getGroupEntityDao().update(GroupEntity);
            }
            UserInfoCache.getInstance().upDate(new UserInfoEntity(GroupEntity.getGroupId(),GroupEntity.getName(),GroupEntity.getPortrait()));
        } catch (Exception e) {
            L.e("---ChatDataBase---", "更新群失败：" + e);
        }
    }


    public void insertGroupUserInfoList(String groupId, List<GroupUserInfoEntity> list) {
        try {
            List<GroupUserInfoEntity> deletelist = queryGroupUserInfoEntityList(groupId);
            for (int i = 0; i < deletelist.size(); i++) {
                deleteGroupUserInfo(deletelist.get(i));
            }

            for (int i = 0; i < list.size(); i++) {
                insertGroupUserInfo(list.get(i));
            }

        } catch (Exception e) {
            L.e("---ChatDataBase---", "插入好友列表失败：" + e);
        }
    }

    public boolean insertGroupUserInfo(GroupUserInfoEntity GroupUserInfoEntity) {
        long a = 0;
        try {
            a = getDaoSession().getGroupUserInfoEntityDao().insert(GroupUserInfoEntity);
        } catch (Exception e) {
            L.e("---ChatDataBase---", "插入群成员失败：" + e);
        }
        return a > 0;
    }

    public List<GroupUserInfoEntity> queryGroupUserInfoEntityList(String groupId) {
        List<GroupUserInfoEntity> list = new ArrayList<>();
        try {
            list.addAll(getDaoSession().getGroupUserInfoEntityDao().queryBuilder()
                    .where(GroupUserInfoEntityDao.Properties.GroupId.eq(groupId))
                    .list());
        } catch (Exception e) {
            Log.e("---ChatDataBase---", "群成员查找失败：" + e);
        }
        return list;
    }

    public List<GroupUserInfoEntity> queryGroupUserInfoEntityTypeList(String groupId, String gradeType) {
        List<GroupUserInfoEntity> list = new ArrayList<>();
        try {
            list.addAll(getDaoSession().getGroupUserInfoEntityDao().queryBuilder()
                    .where(GroupUserInfoEntityDao.Properties.GroupId.eq(groupId),
                            GroupUserInfoEntityDao.Properties.Type.eq(gradeType))
                    .list());
        } catch (Exception e) {
            Log.e("---ChatDataBase---", "群成员查找失败：" + e);
        }
        return list;
    }

    public GroupUserInfoEntity queryGroupUserInfoEntity(String groupId, String accountId) {
        GroupUserInfoEntity queryone = null;
        try {
            queryone = getDaoSession().getGroupUserInfoEntityDao().queryBuilder()
                    .where(GroupUserInfoEntityDao.Properties.GroupId.eq(groupId),
                            GroupUserInfoEntityDao.Properties.Account.eq(accountId))
                    .unique();
        } catch (Exception e) {
            Log.e("---ChatDataBase---", "群成员查找失败：" + e);
        }
        return queryone;
    }

    public void deleteGroupUserInfo(GroupUserInfoEntity entity) {
        try {
            getDaoSession().getGroupUserInfoEntityDao().delete(entity);
        } catch (Exception e) {
            Log.e("---ChatDataBase---", "删除群成员失败：" + e);
        }
    }

    public void updateGroupUserInfo(GroupUserInfoEntity GroupUserInfoEntity) {
        try {
            getDaoSession().getGroupUserInfoEntityDao().update(GroupUserInfoEntity);
        } catch (Exception e) {
            Log.e("---ChatDataBase---", "更新群成员失败：" + e);
        }
    }

    /**
     * 删除群
     */
    public void deleteGroup(GroupEntity groupId) {
        try {
            getDaoSession().getGroupEntityDao().delete(groupId);
        } catch (Exception e) {
            Log.e("---ChatDataBase---", "删除群失败：" + e);
        }
    }

    /**
     * 查找我创建的群
     *
     * @param uid 我的ID
     */
    public List<GroupEntity> queryGroupsList_Create(String uid) {
        List<GroupEntity> list = new ArrayList<>();
        try {
            list.addAll(getDaoSession().getGroupEntityDao().queryBuilder()
                    .where(GroupEntityDao.Properties.MyId.eq(uid),
                            GroupEntityDao.Properties.GroupLeader.eq(uid))
                    .list());
        } catch (Exception e) {
            Log.e("---ChatDataBase---", "查找我创建的群失败：" + e);
        }
        return list;
    }

    /**
     * 查找我加入的群
     *
     * @param uid 我的ID
     */
    public List<GroupEntity> queryGroupsList_Join(String uid) {
        List<GroupEntity> list = new ArrayList<>();
        try {
            list.addAll(getDaoSession().getGroupEntityDao().queryBuilder()
                    .where(GroupEntityDao.Properties.MyId.eq(uid),
                            GroupEntityDao.Properties.GroupLeader.notEq(uid))
                    .list());
        } catch (Exception e) {
            Log.e("---ChatDataBase---", "查找我加入的群：" + e);
        }
        return list;
    }

    /**
     * 查找某个群数据
     *
     * @param uid     我的ID
     * @param groupId 群ID
     */
    public GroupEntity queryGroup(String uid, String groupId) {
        GroupEntity queryone = null;
        try {
            queryone = getDaoSession().getGroupEntityDao().queryBuilder()
                    .where(GroupEntityDao.Properties.MyId.eq(uid),
                            GroupEntityDao.Properties.GroupId.eq(groupId))
                    .unique();

        } catch (Exception e) {
            Log.e("---ChatDataBase---", "查找群失败：" + e);
        }
        return queryone;
    }

    /**
     * 更新群数据
     */
    public void updaGroupInfo(GroupEntity groupEntity) {
        try {
            GroupEntity queryone = getDaoSession().getGroupEntityDao().queryBuilder()
                    .where(GroupEntityDao.Properties.MyId.eq(groupEntity.getMyId()),
                            GroupEntityDao.Properties.GroupId.eq(groupEntity.getGroupId()))
                    .unique();
            if (queryone != null) {
                getDaoSession().getGroupEntityDao().delete(queryone);
                getDaoSession().getGroupEntityDao().insert(groupEntity);
            } else {
                getDaoSession().getGroupEntityDao().insert(groupEntity);
            }
        } catch (Exception e) {
            Log.e("---ChatDataBase---", "更新群数据失败：" + e);
        }
    }


    /**
     * 本地存储根据关键字搜索
     *
     * @param offset 页码
     * @param limit  每页数量
     */
    public List<FriendEntity> queryLocalSearch(String onlyId, String searchKey, int offset, int limit) {

        QueryBuilder<FriendEntity> qb = getDaoSession().getFriendEntityDao().queryBuilder();
        qb.distinct();
        qb.offset(offset * limit);
        qb.limit(limit);
        qb.where(FriendEntityDao.Properties.MyId.eq(onlyId));
        qb.whereOr(FriendEntityDao.Properties.NoteName.like("%" + searchKey + "%"),
                FriendEntityDao.Properties.NickName.like("%" + searchKey + "%"),
                FriendEntityDao.Properties.FriendId.like("%" + searchKey + "%"));
        return qb.list();
    }

    /**
     * 模糊搜索群成员
     */
    public List<GroupUserInfoEntity> queryGroupUserInfoSearch(String groupId, String searchKey) {

        QueryBuilder<GroupUserInfoEntity> qb = getDaoSession().getGroupUserInfoEntityDao().queryBuilder();
        qb.distinct();
        qb.where(GroupUserInfoEntityDao.Properties.GroupId.eq(groupId));
        qb.whereOr(GroupUserInfoEntityDao.Properties.Account.like("%" + searchKey + "%"),
                GroupUserInfoEntityDao.Properties.NickName.like("%" + searchKey + "%"));
        return qb.list();
    }

    /**
     * 按姓名查询好友
     */
    public List<FriendEntity> querySearchFriendName(String uid, String nickName) {
        QueryBuilder<FriendEntity> qb = getDaoSession().getFriendEntityDao().queryBuilder();
        return qb.where(FriendEntityDao.Properties.MyId.eq(uid),
                FriendEntityDao.Properties.NickName.like("%" + nickName + "%"))
                .list();
    }

    /**
     * 按群名查询群
     */
    public List<GroupEntity> querySearchGroupName(String uid, String name) {
        QueryBuilder<GroupEntity> qb = getDaoSession().getGroupEntityDao().queryBuilder();
        return qb.where(GroupEntityDao.Properties.MyId.eq(uid),
                GroupEntityDao.Properties.Name.like("%" + name + "%"))
                .list();
    }

    /**
     * 按用户名查询好友
     */
    public List<FriendEntity> querySearchFriendAccount(String uid, String nickName) {
        QueryBuilder<FriendEntity> qb = getDaoSession().getFriendEntityDao().queryBuilder();
        return qb.where(FriendEntityDao.Properties.MyId.eq(uid),
                FriendEntityDao.Properties.FriendId.like("%" + nickName + "%"))
                .list();
    }

    /**
     * 按群号码查询群
     */
    public List<GroupEntity> querySearchGroupAccount(String uid, String groupId) {
        QueryBuilder<GroupEntity> qb = getDaoSession().getGroupEntityDao().queryBuilder();
        return qb.where(GroupEntityDao.Properties.MyId.eq(uid),
                GroupEntityDao.Properties.GroupId.like("%" + groupId + "%"))
                .list();
    }

    /**
     * 按聊天信息查找查询记录
     */
    public List<String[]> querySearchHistory(String uid, String content) {
        List<String[]> chatEntityList = new ArrayList<>();
        Database db = getDaoSession().getChatEntityDao().getDatabase();
        Cursor cursor = db.rawQuery("SELECT t._id, t.extra_id, COUNT(*) FROM chat_entity t WHERE " +
                        "t.extra_id like ? AND t.push_data like ? AND (chat_type = ? OR chat_type = ?)" +
                        "GROUP BY t.extra_id ORDER BY t.send_time DESC",
                new String[]{uid + "-%", "%" + content + "%",  "单聊", "群聊"});
        while (cursor.moveToNext()) {
            String id = String.valueOf(cursor.getLong(0));
            String extraId = cursor.getString(1);
            String count = String.valueOf(cursor.getInt(2));
            if (extraId.contains("-")) extraId = extraId.split("-")[1];
            UserInfoEntity userInfoEntity = queryUserInfo(extraId);
            L.e(userInfoEntity.toString());
            chatEntityList.add(new String[]{id, extraId, userInfoEntity.getName(), userInfoEntity.getPortrait(), count});
        }
        cursor.close();

        return chatEntityList;
    }

    /**
     * 按聊天记录查找查询记录2
     */
    public List<ChatEntity> querySearchHistory2(String senderId, String receiverId, String content, int page) {
        QueryBuilder<ChatEntity> qb = getDaoSession().getChatEntityDao().queryBuilder();
        return qb.where(ChatEntityDao.Properties.ExtraId.like(senderId + "-" + receiverId),
                ChatEntityDao.Properties.PushData.like("%" + content + "%"),
                ChatEntityDao.Properties.MsgType.like("文本_0".split("_")[0] + "%"))
                .orderDesc(ChatEntityDao.Properties.SendTime)
                .offset(page * 10)
                .limit(10)
                .list();
    }

    /**
     * 模糊搜索全部好友的noteName/nickName/friendId
     */
    public List<FriendEntity> querySearchFriendAccountName(String onlyId, String userId) {
        QueryBuilder<FriendEntity> qb = getDaoSession().getFriendEntityDao().queryBuilder();

        qb.where(FriendEntityDao.Properties.MyId.eq(onlyId));
        qb.whereOr(FriendEntityDao.Properties.NoteName.like("%" + userId + "%"),
                FriendEntityDao.Properties.NickName.like("%" + userId + "%"),
                FriendEntityDao.Properties.FriendId.like("%" + userId + "%"));
        return qb.list();
    }

    /**
     * 模糊搜索单个分组下的好友noteName/nickName/friendId
     */
    public List<FriendEntity> querySearchFriendAccountName_GroupLabel(String onlyId, String searchKey, String label) {
        List<FriendEntity> entities = new ArrayList<>();
        List<FriendEntity> friendEntities = getDaoSession().getFriendEntityDao().queryBuilder()
                .where(FriendEntityDao.Properties.MyId.eq(onlyId),
                        FriendEntityDao.Properties.GroupLabel.like("%" + label + "%"))
                .whereOr(FriendEntityDao.Properties.NoteName.like("%" + searchKey + "%"),
                        FriendEntityDao.Properties.NickName.like("%" + searchKey + "%"),
                        FriendEntityDao.Properties.FriendId.like("%" + searchKey + "%"))
                .list();
        for (int i = 0; i < friendEntities.size(); i++) {
            String[] spare = friendEntities.get(i).getGroupLabel().split("_____Tip_____");
            for (int j = 0; j < spare.length; j++) {
                if (spare[j].equals(label)) {
                    entities.add(friendEntities.get(i));
                    break;
                }
            }
        }

        return entities;
    }

    /**
     * 模糊搜索全部群的groupName/GroupId
     */
    public List<GroupEntity> querySearchGroupAccountName(String onlyId, String groupId) {
        QueryBuilder<GroupEntity> qb = getDaoSession().getGroupEntityDao().queryBuilder();

        qb.where(GroupEntityDao.Properties.MyId.eq(onlyId));
        qb.whereOr(GroupEntityDao.Properties.GroupId.like("%" + groupId + "%"),
                GroupEntityDao.Properties.Name.like("%" + groupId + "%"));
        return qb.list();
    }

    /**
     * 查找某个分组下的所有成员
     *
     * @param uid        我的ID
     * @param groupLabel 标签
     */
    public List<FriendEntity> queryGroupLabel(String uid, String groupLabel) {
        List<FriendEntity> entities = new ArrayList<>();
        List<FriendEntity> friendEntities = getDaoSession().getFriendEntityDao().queryBuilder()
                .where(FriendEntityDao.Properties.MyId.eq(uid), FriendEntityDao.Properties.GroupLabel.like("%" + groupLabel + "%"))
                .list();
        for (int i = 0; i < friendEntities.size(); i++) {
            String[] spare = friendEntities.get(i).getGroupLabel().split("_____Tip_____");
            for (int j = 0; j < spare.length; j++) {
                if (spare[j].equals(groupLabel)) {
                    entities.add(friendEntities.get(i));
                    break;
                }
            }
        }

        return entities;
    }
}
