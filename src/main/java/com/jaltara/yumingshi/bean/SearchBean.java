/*
 * Holds one search hit, which may be a person, a group or a chat message. It is parcelled so it
 * can travel between screens. Each constructor fills only the fields its kind of hit needs and
 * leaves the rest null. Parcelling writes and reads the fields in one fixed order, with a marker
 * byte in front of the nullable id.
 */
package com.jaltara.yumingshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A person, group or chat message found by a search. id is the local message id of a message hit.
 */
public class SearchBean extends BaseRLBean implements Parcelable {
    private String name;
    private String account;
    private String portrait;
    private String notes;
    private String state;
    private String peopleNum;
    private String time;
    private String groupId;
    /**
     * A boxed Long, so it can be null, which the parcel code handles with its marker byte.
     */
    private Long id;

    public SearchBean() {
    }

    /**
     * Fills only account and state. All other fields stay null.
     */
    public SearchBean(String account, String state) {
        this.account = account;
        this.state = state;
    }

    /**
     * Fills name, account, portrait and notes, leaving time, groupId and id null.
     */
    public SearchBean(String name, String account, String portrait, String notes) {
        this.name = name;
        this.account = account;
        this.portrait = portrait;
        this.notes = notes;
    }

    /**
     * The form that also carries the message time, the group id and the local message id.
     */
    public SearchBean(String name, String account, String portrait, String notes, String time, String groupId, Long id) {
        this.name = name;
        this.account = account;
        this.portrait = portrait;
        this.notes = notes;
        this.time = time;
        this.groupId = groupId;
        this.id = id;
    }

    /**
     * The fields are read in exactly the order writeToParcel writes them. Adding a field to one
     * method without adding it at the same place in the other shifts every later value.
     */
    protected SearchBean(Parcel in) {
        name = in.readString();
        account = in.readString();
        portrait = in.readString();
        notes = in.readString();
        state = in.readString();
        peopleNum = in.readString();
        time = in.readString();
        groupId = in.readString();
        // The marker byte tells null from a value. 0 gives null with no long read, and any other
        // byte is followed by the long.
        id = in.readByte() == 0 ? null : in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(account);
        dest.writeString(portrait);
        dest.writeString(notes);
        dest.writeString(state);
        dest.writeString(peopleNum);
        dest.writeString(time);
        dest.writeString(groupId);
        // Writes 0 for null, or 1 followed by the long. This is the pair the reading constructor
        // expects.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so 0.
        return 0;
    }

    /**
     * Needed by Android to rebuild the object from a parcel. newArray only allocates an array, and
     * every slot in it is null.
     */
    public static final Creator<SearchBean> CREATOR = new Creator<SearchBean>() {
        @Override
        public SearchBean createFromParcel(Parcel in) {
            return new SearchBean(in);
        }

        @Override
        public SearchBean[] newArray(int size) {
            return new SearchBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
