package com.chat.chatsdk.bean;

import com.chat.chatsdk.db.entity.ChatEntity;

import org.json.JSONObject;

/**
 * 红包 message: msgData holds the sender's name and portrait, the wish text and the envelope id.
 */
public class ChatRedBean extends ChatEntity {
    private String name;
    private String portrait;
    private String text;
    private String redId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRedId() {
        return redId;
    }

    public void setRedId(String redId) {
        this.redId = redId;
    }

    /**
     * Ignores this instance and returns a new bean that copies the base fields from chatEntity,
     * then reads its own fields from the JSON in msgData (absent keys give "").
     */
    public ChatRedBean typeCast(ChatEntity chatEntity) {
        ChatRedBean bean = new ChatRedBean();
        ChatInfoBean.copyBase(chatEntity, bean);
        JSONObject jsonObject = ChatInfoBean.parse(chatEntity.getMsgData());
        bean.setName(jsonObject.optString("name"));
        bean.setPortrait(jsonObject.optString("portrait"));
        bean.setText(jsonObject.optString("text"));
        bean.setRedId(jsonObject.optString("redId"));
        return bean;
    }
}
