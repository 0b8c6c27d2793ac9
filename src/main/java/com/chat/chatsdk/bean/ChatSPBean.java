package com.chat.chatsdk.bean;

import com.chat.chatsdk.db.entity.ChatEntity;

import org.json.JSONObject;

/**
 * 商品 message: msgData holds the goods id, title, picture and price.
 */
public class ChatSPBean extends ChatEntity {
    private String spId;
    private String spTitle;
    private String spIcon;
    private String spMoney;

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public String getSpTitle() {
        return spTitle;
    }

    public void setSpTitle(String spTitle) {
        this.spTitle = spTitle;
    }

    public String getSpIcon() {
        return spIcon;
    }

    public void setSpIcon(String spIcon) {
        this.spIcon = spIcon;
    }

    public String getSpMoney() {
        return spMoney;
    }

    public void setSpMoney(String spMoney) {
        this.spMoney = spMoney;
    }

    /**
     * Ignores this instance and returns a new bean that copies the base fields from chatEntity,
     * then reads its own fields from the JSON in msgData (absent keys give "").
     */
    public ChatSPBean typeCast(ChatEntity chatEntity) {
        ChatSPBean bean = new ChatSPBean();
        ChatInfoBean.copyBase(chatEntity, bean);
        JSONObject jsonObject = ChatInfoBean.parse(chatEntity.getMsgData());
        bean.setSpId(jsonObject.optString("spId"));
        bean.setSpTitle(jsonObject.optString("spTitle"));
        bean.setSpIcon(jsonObject.optString("spIcon"));
        bean.setSpMoney(jsonObject.optString("spMoney"));
        return bean;
    }
}
