package com.chat.chatsdk.bean;

import android.content.res.Resources;

import com.chat.chatsdk.db.entity.ChatEntity;

import org.json.JSONObject;

/**
 * 语音 message: msgData holds recoderData (the Base64 audio) and recoderTime (seconds). The bubble
 * width recoderLenght is worked out from the time; recoderAnim marks the row that is playing.
 */
public class ChatRecoderBean extends ChatEntity {
    private String recoderData;
    private String recoderTime;
    private int recoderLenght;
    private boolean recoderAnim;

    public String getRecoderData() {
        return recoderData;
    }

    public void setRecoderData(String recoderData) {
        this.recoderData = recoderData;
    }

    public String getRecoderTime() {
        return recoderTime;
    }

    public void setRecoderTime(String recoderTime) {
        this.recoderTime = recoderTime;
    }

    public int getRecoderLenght() {
        return recoderLenght;
    }

    public void setRecoderLenght(int recoderLenght) {
        this.recoderLenght = recoderLenght;
    }

    public boolean isRecoderAnim() {
        return recoderAnim;
    }

    public void setRecoderAnim(boolean recoderAnim) {
        this.recoderAnim = recoderAnim;
    }

    /**
     * Ignores this instance and returns a new bean that copies the base fields from chatEntity,
     * then reads the voice fields from msgData.
     */
    public ChatRecoderBean typeCast(ChatEntity chatEntity) {
        ChatRecoderBean bean = new ChatRecoderBean();
        ChatInfoBean.copyBase(chatEntity, bean);
        JSONObject jsonObject = ChatInfoBean.parse(chatEntity.getMsgData());
        bean.setRecoderData(jsonObject.optString("recoderData"));
        bean.setRecoderTime(jsonObject.optString("recoderTime"));
        float time = 0;
        try {
            time = Float.parseFloat(bean.getRecoderTime());
        } catch (NumberFormatException e) {
            time = 0;
        }
        bean.setRecoderLenght(voiceLenght(time));
        return bean;
    }

    /**
     * Bubble width in pixels: a fifth of the screen width plus a sixtieth of half the width per
     * second, so a 60 s clip is 70% of the screen.
     */
    public static int voiceLenght(float seconds) {
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int max = (int) (width * 0.5f);
        int min = (int) (width * 0.2f);
        return (int) (min + (max / 60f) * Math.min(Math.max(seconds, 0), 60));
    }
}
