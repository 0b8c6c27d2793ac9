package com.chat.chatsdk.bean;

import android.text.TextUtils;

import com.chat.chatsdk.db.entity.ChatEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提醒/提示 notice message: the row shows pushData, so it carries no fields of its own.
 */
public class ChatInfoBean extends ChatEntity {

    /**
     * Ignores this instance and returns a new bean that copies the base fields from chatEntity.
     */
    public ChatInfoBean typeCast(ChatEntity chatEntity) {
        ChatInfoBean bean = new ChatInfoBean();
        copyBase(chatEntity, bean);
        return bean;
    }

    /**
     * Copies the stored message fields, the same set the other beans' typeCast copies.
     */
    static void copyBase(ChatEntity from, ChatEntity to) {
        to.setId(from.getId());
        to.setMsgId(from.getMsgId());
        to.setSenderId(from.getSenderId());
        to.setReceiverId(from.getReceiverId());
        to.setGroupId(from.getGroupId());
        to.setChatType(from.getChatType());
        to.setMsgType(from.getMsgType());
        to.setMsgData(from.getMsgData());
        to.setPushData(from.getPushData());
        to.setSendTime(from.getSendTime());
        to.setMsgState(from.getMsgState());
        to.setExtra(from.getExtra());
        to.setExtraId(from.getExtraId());
        to.setRead(from.getRead());
        to.setIsRecall(from.isRecall());
    }

    /**
     * msgData as a JSON object, or an empty one when it is missing or not an object.
     */
    static JSONObject parse(String msgData) {
        if (!TextUtils.isEmpty(msgData)) {
            try {
                return new JSONObject(msgData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }
}
