/*
 * Models one video with its course, category, catalogue, author, pricing and purchase details.
 * Gson fills it from JSON whose keys differ between responses, and it is passed between components
 * as a Parcelable. Two id fields sit side by side: ids takes the video-id key, videoId takes the
 * course-id key or its alternates, and getVideoId prefers ids when it is non-empty. The Parcel
 * constructor and writeToParcel move all twenty-three fields in one fixed order.
 * StudyInfoVideo2Bean inherits this layout, so a change here alters both types.
 */
package com.jaltara.yumingshi.ui.activity.study.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.jaltara.yumingshi.bean.BaseRLBean;

public class StudyVideoBean extends BaseRLBean implements Parcelable {

    @SerializedName("视频id")
    private String ids;
    @SerializedName("课程名称")
    private String videoCourseName;
    /**
     * Bound to three possible keys, and Gson accepts any one of them. If a single object carries
     * more than one, the value read last is the one kept.
     */
    @SerializedName(value = "课程id", alternate = {"id", "发布id"})
    private String videoId;
    @SerializedName("视频链接")
    private String videoUrl;
    @SerializedName("缩略图")
    private String videoPic;
    /**
     * Also accepts the shorter alternate category key that some responses use.
     */
    @SerializedName(value = "视频类别", alternate = "类别")
    private String videoType;
    @SerializedName("视频类别id")
    private String videoTypeId;
    @SerializedName("视频分类")
    private String videoSort;
    @SerializedName("视频分类id")
    private String videoSortId;
    @SerializedName("目录名称")
    private String videoCatalog;
    @SerializedName("目录id")
    private String videoCatalogId;
    @SerializedName("视频名称")
    private String videoName;
    @SerializedName("昵称")
    private String authorName;
    @SerializedName("账号")
    private String authorAccount;

    /**
     * The free flag, the prices and the reward fields are all stored as the text that was sent;
     * nothing here parses them or checks them.
     */
    @SerializedName("是否免费")
    private String isFree;
    @SerializedName("视频原价")
    private String price1;
    @SerializedName("视频现价")
    private String price2;
    @SerializedName("购买奖励账户")
    private String giveType;
    @SerializedName("购买奖励")
    private String giveMoney;

    @SerializedName("视频时长")
    private String time;

    @SerializedName("是否购买")
    private String isBuy;



    @SerializedName("老师简介")
    private String teacherInfo;

    @SerializedName("关联群id")
    private String groupId;

    /**
     * Builds a bean that carries only videoId; every other field stays null until it is set.
     */
    public StudyVideoBean(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Sets the seven display fields and leaves ids null, so getVideoId returns the videoId passed
     * in here.
     */
    public StudyVideoBean(String videoId, String videoUrl, String videoPic, String videoType, String videoName, String authorName, String authorAccount) {
        this.videoId = videoId;
        this.videoUrl = videoUrl;
        this.videoPic = videoPic;
        this.videoType = videoType;
        this.videoName = videoName;
        this.authorName = authorName;
        this.authorAccount = authorAccount;
    }

    /**
     * Reads all twenty-three strings in the order writeToParcel writes them. Subclasses call this
     * through super, so the layout is shared.
     */
    protected StudyVideoBean(Parcel in) {
        ids = in.readString();
        videoCourseName = in.readString();
        videoId = in.readString();
        videoUrl = in.readString();
        videoPic = in.readString();
        videoType = in.readString();
        videoTypeId = in.readString();
        videoSort = in.readString();
        videoSortId = in.readString();
        videoCatalog = in.readString();
        videoCatalogId = in.readString();
        videoName = in.readString();
        authorName = in.readString();
        authorAccount = in.readString();
        isFree = in.readString();
        price1 = in.readString();
        price2 = in.readString();
        giveType = in.readString();
        giveMoney = in.readString();
        time = in.readString();
        isBuy = in.readString();
        teacherInfo = in.readString();
        groupId = in.readString();
    }

    public static final Creator<StudyVideoBean> CREATOR = new Creator<StudyVideoBean>() {
        @Override
        public StudyVideoBean createFromParcel(Parcel in) {
            return new StudyVideoBean(in);
        }

        @Override
        public StudyVideoBean[] newArray(int size) {
            return new StudyVideoBean[size];
        }
    };

    /**
     * Returns the raw ids field, which getVideoId prefers over videoId.
     */
    public String getId() {
        return ids;
    }


    public void setId(String ids) {
        this.ids = ids;
    }


    public String getVideoCourseName() {
        return videoCourseName;
    }

    public void setVideoCourseName(String videoCourseName) {
        this.videoCourseName = videoCourseName;
    }

    /**
     * Returns ids when it holds text and videoId otherwise. For example, ids "42" with videoId "7"
     * gives "42", while ids null or "" gives "7". TextUtils.isEmpty treats null and the empty
     * string alike.
     */
    public String getVideoId() {
        if (!TextUtils.isEmpty(ids)){
            return ids;
        }
        return videoId;
    }

    /**
     * Returns videoId as it is, without falling back to ids.
     */
    public String getVideoId2() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getVideoTypeId() {
        return videoTypeId;
    }

    public void setVideoTypeId(String videoTypeId) {
        this.videoTypeId = videoTypeId;
    }

    public String getVideoSort() {
        return videoSort;
    }

    public void setVideoSort(String videoSort) {
        this.videoSort = videoSort;
    }

    public String getVideoSortId() {
        return videoSortId;
    }

    public void setVideoSortId(String videoSortId) {
        this.videoSortId = videoSortId;
    }

    public String getVideoCatalog() {
        return videoCatalog;
    }

    public void setVideoCatalog(String videoCatalog) {
        this.videoCatalog = videoCatalog;
    }

    public String getVideoCatalogId() {
        return videoCatalogId;
    }

    public void setVideoCatalogId(String videoCatalogId) {
        this.videoCatalogId = videoCatalogId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorAccount() {
        return authorAccount;
    }

    public void setAuthorAccount(String authorAccount) {
        this.authorAccount = authorAccount;
    }

    /**
     * Returns the stored text as it was sent, not a boolean.
     */
    public String isFree() {
        return isFree;
    }

    public void setFree(String free) {
        isFree = free;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public String getPrice2() {
        return price2;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public String getGiveType() {
        return giveType;
    }

    public void setGiveType(String giveType) {
        this.giveType = giveType;
    }

    public String getGiveMoney() {
        return giveMoney;
    }

    public void setGiveMoney(String giveMoney) {
        this.giveMoney = giveMoney;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public String getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(String teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * The write order must match the Parcel constructor exactly. StudyInfoVideo2Bean reaches this
     * method through super, so inserting a field shifts the format of both classes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ids);
        dest.writeString(videoCourseName);
        dest.writeString(videoId);
        dest.writeString(videoUrl);
        dest.writeString(videoPic);
        dest.writeString(videoType);
        dest.writeString(videoTypeId);
        dest.writeString(videoSort);
        dest.writeString(videoSortId);
        dest.writeString(videoCatalog);
        dest.writeString(videoCatalogId);
        dest.writeString(videoName);
        dest.writeString(authorName);
        dest.writeString(authorAccount);
        dest.writeString(isFree);
        dest.writeString(price1);
        dest.writeString(price2);
        dest.writeString(giveType);
        dest.writeString(giveMoney);
        dest.writeString(time);
        dest.writeString(isBuy);
        dest.writeString(teacherInfo);
        dest.writeString(groupId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
