/*
 * Converts a generic stored chat message into a text message by copying all shared fields from a
 * ChatEntity into a new instance and reading the text from the JSON message body.
 */
package com.chat.chatsdk.bean;

import com.chat.chatsdk.db.entity.ChatEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatTextBean extends ChatEntity {

    private String text;
    public ChatTextBean(){

    }
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Builds and returns a fresh instance without touching the receiver, so any instance, even an
     * empty one, can serve as the converter.
     */
    public ChatTextBean typeCast(ChatEntity chatEntity){
        ChatTextBean chatTextBean =  new ChatTextBean();
        chatTextBean.setId(chatEntity.getId());
        chatTextBean.setMsgId(chatEntity.getMsgId());
        chatTextBean.setSenderId(chatEntity.getSenderId());
        chatTextBean.setReceiverId(chatEntity.getReceiverId());
        chatTextBean.setGroupId(chatEntity.getGroupId());
        chatTextBean.setChatType(chatEntity.getChatType());
        chatTextBean.setMsgType(chatEntity.getMsgType());
        chatTextBean.setMsgData(chatEntity.getMsgData());
        chatTextBean.setPushData(chatEntity.getPushData());
        chatTextBean.setSendTime(chatEntity.getSendTime());
        chatTextBean.setMsgState(chatEntity.getMsgState());
        chatTextBean.setExtra(chatEntity.getExtra());
        chatTextBean.setExtraId(chatEntity.getExtraId());
        chatTextBean.setRead(chatEntity.getRead());
        chatTextBean.setIsRecall(chatEntity.isRecall());
        try {
            // A body that is not a JSON object, or that has no text key, is logged, and the result
            // is still returned with text left null.
            JSONObject jsonObject = new JSONObject(chatEntity.getMsgData());
            chatTextBean.setText(jsonObject.getString("text"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return chatTextBean;
    }
}
