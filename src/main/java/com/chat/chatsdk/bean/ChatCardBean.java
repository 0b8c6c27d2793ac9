package com.chat.chatsdk.bean;

import com.chat.chatsdk.db.entity.ChatEntity;

import org.json.JSONObject;

/**
 * 名片 (contact card) message: msgData holds the card's name, portrait and account.
 */
public class ChatCardBean extends ChatEntity {
    private String name;
    private String portrait;
    private String account;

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

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Ignores this instance and returns a new bean that copies the base fields from chatEntity,
     * then reads its own fields from the JSON in msgData (absent keys give "").
     */
    public ChatCardBean typeCast(ChatEntity chatEntity) {
        ChatCardBean bean = new ChatCardBean();
        ChatInfoBean.copyBase(chatEntity, bean);
        JSONObject jsonObject = ChatInfoBean.parse(chatEntity.getMsgData());
        bean.setName(jsonObject.optString("name"));
        bean.setPortrait(jsonObject.optString("portrait"));
        bean.setAccount(jsonObject.optString("account"));
        return bean;
    }
}
