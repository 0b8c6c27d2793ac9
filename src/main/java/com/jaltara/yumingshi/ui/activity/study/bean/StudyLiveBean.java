/*
 * Describes one live broadcast entry, which Gson maps from JSON through Chinese-keyed
 * SerializedName fields and which is passed between components as a Parcelable. It extends
 * BaseRLBean. The Parcel constructor and writeToParcel each handle only the nine fields declared
 * here, in the same fixed order.
 */
package com.jaltara.yumingshi.ui.activity.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jaltara.yumingshi.bean.BaseRLBean;

public class StudyLiveBean extends BaseRLBean implements Parcelable {

    /**
     * 在线观看人数 : 1
     * 直播标题 : 发布直播
     * 状态 : 未开始
     * 直播群id :
     * 直播间id : 153075892285722813
     * 直播观看权限 : 不公开
     * 主播id : 152864523933033303
     */

    @SerializedName("封面图片")
    private String pic;
    /**
     * Kept as text, like every count and id here, even when the JSON sends a number.
     */
    @SerializedName("在线观看人数")
    private String likeNum;
    @SerializedName("直播标题")
    private String title;
    /**
     * Free text exactly as the server sends it, such as the sample value above; nothing here
     * checks it against a fixed set.
     */
    @SerializedName("状态")
    private String state;
    @SerializedName("直播群id")
    private String groupId;
    @SerializedName("直播间id")
    private String liveId;
    /**
     * A string rather than a boolean, so callers compare its text to decide visibility.
     */
    @SerializedName("直播观看权限")
    private String isCanSee;
    @SerializedName("主播id")
    private String authorId;
    /**
     * This key is not in the sample above, so the field stays null when a response leaves it out.
     */
    @SerializedName("直播间记录id")
    private String liveRecordId;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getIsCanSee() {
        return isCanSee;
    }

    public void setIsCanSee(String isCanSee) {
        this.isCanSee = isCanSee;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getLiveRecordId() {
        return liveRecordId;
    }

    public void setLiveRecordId(String liveRecordId) {
        this.liveRecordId = liveRecordId;
    }

    /**
     * The order must match writeToParcel field for field: pic, likeNum, title, state, groupId,
     * liveId, isCanSee, authorId, liveRecordId.
     */
    protected StudyLiveBean(Parcel in) {
        pic = in.readString();
        likeNum = in.readString();
        title = in.readString();
        state = in.readString();
        groupId = in.readString();
        liveId = in.readString();
        isCanSee = in.readString();
        authorId = in.readString();
        liveRecordId = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<StudyLiveBean> CREATOR = new Creator<StudyLiveBean>() {
        @Override
        public StudyLiveBean createFromParcel(Parcel in) {
            return new StudyLiveBean(in);
        }

        @Override
        public StudyLiveBean[] newArray(int size) {
            return new StudyLiveBean[size];
        }
    };

    /**
     * Writes the nine strings in the order the Parcel constructor reads them, and a null string
     * comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pic);
        dest.writeString(likeNum);
        dest.writeString(title);
        dest.writeString(state);
        dest.writeString(groupId);
        dest.writeString(liveId);
        dest.writeString(isCanSee);
        dest.writeString(authorId);
        dest.writeString(liveRecordId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
