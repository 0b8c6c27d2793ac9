/*
 * Holds one collected chat message (its id, type, content, voice duration, entry time and sender
 * nickname). Gson fills it from server JSON through the @SerializedName keys, and it travels
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must handle
 * the seven fields in the same order, because the Parcel carries values without field names.
 */
package com.jaltara.yumingshi.ui.activity.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jaltara.yumingshi.bean.BaseRLBean;

public class CollectionBean extends BaseRLBean implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("类型")
    private String msgType;
    @SerializedName("内容")
    private String msgContent;
    @SerializedName("时长")
    private String voiceTime;
    private int voiceLenght;
    @SerializedName("录入时间")
    private String time;
    @SerializedName("发送人昵称")
    private String name;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field means changing both methods, or every later value shifts into the wrong field.
     */
    protected CollectionBean(Parcel in) {
        id = in.readString();
        msgType = in.readString();
        msgContent = in.readString();
        voiceTime = in.readString();
        voiceLenght = in.readInt();
        time = in.readString();
        name = in.readString();
    }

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(msgType);
        dest.writeString(msgContent);
        dest.writeString(voiceTime);
        dest.writeInt(voiceLenght);
        dest.writeString(time);
        dest.writeString(name);
    }

    /**
     * Returns 0 because none of the parcelled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static factory the Parcelable contract requires; the framework uses it to rebuild single
     * instances and arrays from a Parcel.
     */
    public static final Creator<CollectionBean> CREATOR = new Creator<CollectionBean>() {
        @Override
        public CollectionBean createFromParcel(Parcel in) {
            return new CollectionBean(in);
        }

        @Override
        public CollectionBean[] newArray(int size) {
            return new CollectionBean[size];
        }
    };
}
