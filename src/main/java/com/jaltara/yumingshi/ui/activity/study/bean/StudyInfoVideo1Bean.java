/*
 * Models one catalogue heading in a two-level expandable list, with its child videos held as
 * StudyInfoVideo2Bean items. It extends the adapter library's AbstractExpandableItem so the list
 * can expand it. It reports item type 0 and level 0 to the multi-type adapter. It is Parcelable,
 * and it nests its children through their own CREATOR.
 */
package com.jaltara.yumingshi.ui.activity.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StudyInfoVideo1Bean extends AbstractExpandableItem<StudyInfoVideo2Bean> implements
        MultiItemEntity,Parcelable {
    /**
     * "目录id":"1",
     * "目录名称":"课程一",
     * "目录视频数":"12",
     * "目录视频详情":[
     */

    @SerializedName("目录id")
    public String id;
    @SerializedName("目录名称")
    public String title;
    @SerializedName("目录视频数")
    public String count;
    /**
     * Gson fills this from the JSON array, and it stays null when the key is missing.
     */
    @SerializedName("目录视频详情")
    public ArrayList<StudyInfoVideo2Bean> studyInfoVideo2Beans;

    /**
     * Item type 0 marks the heading row and the child class returns 1, so the two values tell
     * headings apart from video rows.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 puts this item at the top of the expandable hierarchy.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Reads the three strings first and then the child list, matching the order in which
     * writeToParcel writes them.
     */
    protected StudyInfoVideo1Bean(Parcel in) {
        id = in.readString();
        title = in.readString();
        count = in.readString();
        // Uses the child class's CREATOR, so each entry comes back as a StudyInfoVideo2Bean. A
        // list that was written as null reads back as null.
        studyInfoVideo2Beans = in.createTypedArrayList(StudyInfoVideo2Bean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(count);
        dest.writeTypedList(studyInfoVideo2Beans);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StudyInfoVideo1Bean> CREATOR = new Creator<StudyInfoVideo1Bean>() {
        @Override
        public StudyInfoVideo1Bean createFromParcel(Parcel in) {
            return new StudyInfoVideo1Bean(in);
        }

        @Override
        public StudyInfoVideo1Bean[] newArray(int size) {
            return new StudyInfoVideo1Bean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public ArrayList<StudyInfoVideo2Bean> getStudyInfoVideo2Beans() {
        return studyInfoVideo2Beans;
    }

    public void setStudyInfoVideo2Beans(ArrayList<StudyInfoVideo2Bean> studyInfoVideo2Beans) {
        this.studyInfoVideo2Beans = studyInfoVideo2Beans;
    }

    @Override
    public String toString() {
        return "StudyInfoVideo1Bean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", count='" + count + '\'' +
                ", studyInfoVideo2Beans=" + studyInfoVideo2Beans +
                '}';
    }
}
