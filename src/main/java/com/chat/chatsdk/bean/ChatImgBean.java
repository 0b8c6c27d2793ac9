package com.chat.chatsdk.bean;

import com.chat.chatsdk.db.entity.ChatEntity;

import org.json.JSONObject;

/**
 * 图片 message: msgData holds img (URL, local path or Base64 data) and url (the full image URL).
 */
public class ChatImgBean extends ChatEntity {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Ignores this instance and returns a new bean that copies the base fields from chatEntity,
     * then reads its own fields from the JSON in msgData (absent keys give "").
     */
    public ChatImgBean typeCast(ChatEntity chatEntity) {
        ChatImgBean bean = new ChatImgBean();
        ChatInfoBean.copyBase(chatEntity, bean);
        JSONObject jsonObject = ChatInfoBean.parse(chatEntity.getMsgData());
        bean.setImg(jsonObject.optString("img"));
        bean.setUrl(jsonObject.optString("url"));
        return bean;
    }
}
