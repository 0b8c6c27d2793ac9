/*
 * Carries one request or notice record between screens as a Parcelable, with seventeen string
 * fields and plain accessors. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. The two lists must stay in step, since a Parcel holds no field names
 * and a reordered or added field would shift every later value.
 */
package com.jaltara.yumingshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A friend or group request, or a group notice (admin set or cancelled, removal, quit).
 * state and type decide how it is shown; showInfo is the text the list built for it.
 */
public class ApplyBean implements Parcelable {
    private String account;
    private String name;
    private String portrait;
    private String notes;
    private String area;
    private String validate;
    private String state;
    private String type;
    private String type2;
    private String groupId;
    private String groupName;
    private String manageAccount;
    private String manageName;
    private String manageType;
    private String reward;
    private String time2;
    /**
     * Also parceled, so the text the list built travels with the object.
     */
    private String showInfo;

    public ApplyBean() {
    }

    /**
     * Reads in the same order writeToParcel writes; null strings come back as null.
     */
    protected ApplyBean(Parcel in) {
        account = in.readString();
        name = in.readString();
        portrait = in.readString();
        notes = in.readString();
        area = in.readString();
        validate = in.readString();
        state = in.readString();
        type = in.readString();
        type2 = in.readString();
        groupId = in.readString();
        groupName = in.readString();
        manageAccount = in.readString();
        manageName = in.readString();
        manageType = in.readString();
        reward = in.readString();
        time2 = in.readString();
        showInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        dest.writeString(name);
        dest.writeString(portrait);
        dest.writeString(notes);
        dest.writeString(area);
        dest.writeString(validate);
        dest.writeString(state);
        dest.writeString(type);
        dest.writeString(type2);
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeString(manageAccount);
        dest.writeString(manageName);
        dest.writeString(manageType);
        dest.writeString(reward);
        dest.writeString(time2);
        dest.writeString(showInfo);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android looks this public static field up by the name CREATOR when it rebuilds an ApplyBean
     * from a Parcel.
     */
    public static final Creator<ApplyBean> CREATOR = new Creator<ApplyBean>() {
        @Override
        public ApplyBean createFromParcel(Parcel in) {
            return new ApplyBean(in);
        }

        @Override
        public ApplyBean[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new ApplyBean[size];
        }
    };

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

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

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getManageAccount() {
        return manageAccount;
    }

    public void setManageAccount(String manageAccount) {
        this.manageAccount = manageAccount;
    }

    public String getManageName() {
        return manageName;
    }

    public void setManageName(String manageName) {
        this.manageName = manageName;
    }

    public String getManageType() {
        return manageType;
    }

    public void setManageType(String manageType) {
        this.manageType = manageType;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }
}
