/*
 * Maps one server-pushed JSON object onto a new ChatEntity, renaming keys such as sendId,
 * receiveId and groupid, and marks the result unread with message state 1.
 */
package com.chat.chatsdk.bean;

import android.text.TextUtils;

import com.chat.chatsdk.db.entity.ChatEntity;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import org.json.JSONObject;

/**
 * Description:服务器推送的json类型数据转ChatEntity实体类
 */
public class DataChange {
    public ChatEntity JsonToChatEntity(JSONObject item) {
        ChatEntity entity = new ChatEntity();
        // isNull is true both for a missing key and for a JSON null, so a message without a sender
        // yields null and callers must check for it.
        if (item.isNull("sendId")) {
            return null;
        }

        entity.setSenderId(JSONUtlis.getString(item, "sendId"));

        // Each optional key is copied only when present and non-null; otherwise the field keeps
        // its default.
        if (!item.isNull("msgId")) {
            entity.setMsgId(JSONUtlis.getString(item, "msgId"));
        }
        if (!item.isNull("receiveId")) {
            entity.setReceiverId(JSONUtlis.getString(item, "receiveId"));
        }
        if (!item.isNull("groupid")) {
            entity.setGroupId(JSONUtlis.getString(item, "groupid"));
        }
        if (!item.isNull("sessionType")) {
            entity.setChatType(JSONUtlis.getString(item, "sessionType"));
        }
        if (!item.isNull("msgType")) {
            entity.setMsgType(JSONUtlis.getString(item, "msgType"));
        }
        if (!item.isNull("message")) {
            entity.setMsgData(JSONUtlis.getString(item, "message"));
        }
        if (!item.isNull("pushData")) {
            entity.setPushData(JSONUtlis.getString(item, "pushData"));
        }
        if (!item.isNull("sendTime")) {
            entity.setSendTime(JSONUtlis.getString(item, "sendTime"));
        }
        if (!item.isNull("extra")) {
            entity.setExtra(JSONUtlis.getString(item, "extra"));
        }
        entity.setMsgState(1);

        // The conversation key is receiver-sender for one-to-one chats and receiver-group for
        // group chats: receiveId u1 and sendId u2 give u1-u2, while adding groupid g9 gives u1-g9.
        // An empty group id counts as no group.
        if (TextUtils.isEmpty(entity.getGroupId())) {
            entity.setExtraId(entity.getReceiverId() + "-" + entity.getSenderId());
        } else {
            entity.setExtraId(entity.getReceiverId() + "-" + entity.getGroupId());
        }
        entity.setRead(false);
        return entity;
    }

}
