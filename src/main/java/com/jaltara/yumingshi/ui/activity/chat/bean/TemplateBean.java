/*
 * Holds one message template, filled by Gson from the server's Chinese-keyed fields and passed
 * between screens as a Parcelable. writeToParcel and the Parcel constructor handle the same nine
 * fields in the same order.
 */
package com.jaltara.yumingshi.ui.activity.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jaltara.yumingshi.bean.BaseRLBean;

/**
 * A message template (text, picture or voice) with its sort number, label and send state.
 * voiceLenght is the bubble width worked out on the device.
 */
public class TemplateBean extends BaseRLBean implements Parcelable {
    /**
     * Without SerializedName, Gson maps this by its Java name. Duration and sort below are strings
     * even though they look numeric.
     */
    private String id;
    @SerializedName("类型")
    private String msgType;
    @SerializedName("内容")
    private String msgContent;
    @SerializedName("时长")
    private String voiceTime;
    /**
     * Not annotated, so Gson fills it only from a key spelled exactly like the field; it travels
     * in the parcel as an int.
     */
    private int voiceLenght;
    @SerializedName("排序")
    private String sort;
    @SerializedName("标签")
    private String label;
    @SerializedName("状态")
    private String state;
    /**
     * Selection flag for the template list; it is parceled as a byte, 1 for true.
     */
    private boolean choose;

    public TemplateBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, or values land in the wrong fields; for
     * example, swapping sort and label would show each in the other's place.
     */
    protected TemplateBean(Parcel in) {
        id = in.readString();
        msgType = in.readString();
        msgContent = in.readString();
        voiceTime = in.readString();
        voiceLenght = in.readInt();
        sort = in.readString();
        label = in.readString();
        state = in.readString();
        // Any non-zero byte reads back as true.
        choose = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(msgType);
        dest.writeString(msgContent);
        dest.writeString(voiceTime);
        dest.writeInt(voiceLenght);
        dest.writeString(sort);
        dest.writeString(label);
        dest.writeString(state);
        dest.writeByte((byte) (choose ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // The parcel carries only strings, an int and a byte, and no file descriptors, so no
        // content flags are set.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild TemplateBean objects and arrays from a
     * Parcel.
     */
    public static final Creator<TemplateBean> CREATOR = new Creator<TemplateBean>() {
        @Override
        public TemplateBean createFromParcel(Parcel in) {
            return new TemplateBean(in);
        }

        @Override
        public TemplateBean[] newArray(int size) {
            return new TemplateBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }

    public int getVoiceLenght() {
        return voiceLenght;
    }

    public void setVoiceLenght(int voiceLenght) {
        this.voiceLenght = voiceLenght;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
