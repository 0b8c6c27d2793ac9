/*
 * Turns a generic stored chat message into a study-card message: typeCast copies every shared
 * message field from a ChatEntity, then parses the message's JSON body to fill the id, title,
 * picture and extra fields. The result is a new object, and the receiver and source entity are
 * left unchanged.
 */
package com.chat.chatsdk.bean;

import com.chat.chatsdk.db.entity.ChatEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特训接收消息bean
 */
public class ChatStudyBean extends ChatEntity {
    /**
     * Filled only by typeCast, from the JSON body keys id, title, pic and extra.
     */
    private String  studyId;
    private String  title;
    private String  pic;
    private String  extra;

    public String getStudyId() {
        return studyId;
    }

    public void setStudyId(String studyId) {
        this.studyId = studyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }


    public ChatStudyBean typeCast(ChatEntity chatEntity){
        ChatStudyBean chatStudyBean =  new ChatStudyBean();
        chatStudyBean.setId(chatEntity.getId());
        chatStudyBean.setMsgId(chatEntity.getMsgId());
        chatStudyBean.setSenderId(chatEntity.getSenderId());
        chatStudyBean.setReceiverId(chatEntity.getReceiverId());
        chatStudyBean.setGroupId(chatEntity.getGroupId());
        chatStudyBean.setChatType(chatEntity.getChatType());
        chatStudyBean.setMsgType(chatEntity.getMsgType());
        chatStudyBean.setMsgData(chatEntity.getMsgData());
        chatStudyBean.setPushData(chatEntity.getPushData());
        chatStudyBean.setSendTime(chatEntity.getSendTime());
        chatStudyBean.setMsgState(chatEntity.getMsgState());
        // Copied here first, then replaced by the JSON extra value if parsing reaches that step.
        chatStudyBean.setExtra(chatEntity.getExtra());
        chatStudyBean.setExtraId(chatEntity.getExtraId());
        chatStudyBean.setRead(chatEntity.getRead());
        chatStudyBean.setIsRecall(chatEntity.isRecall());
        try {
            // getString throws when a key is absent, so fields are filled in order until the first
            // missing key; for example, a body with id and title but no pic sets studyId and
            // title, leaves pic null and keeps the copied extra.
            JSONObject jsonObject = new JSONObject(chatEntity.getMsgData());
            chatStudyBean.setStudyId(jsonObject.getString("id"));
            chatStudyBean.setTitle(jsonObject.getString("title"));
            chatStudyBean.setPic(jsonObject.getString("pic"));
            chatStudyBean.setExtra(jsonObject.getString("extra"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return chatStudyBean;
    }
}
