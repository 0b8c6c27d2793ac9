/*
 * Represents one video row beneath a catalogue heading. It reuses all the fields and the parcel
 * format of StudyVideoBean, and it only adds item type 1 for the multi-item list and its own
 * CREATOR.
 */
package com.jaltara.yumingshi.ui.activity.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StudyInfoVideo2Bean extends StudyVideoBean implements MultiItemEntity, Parcelable {


    @Override
    public int getItemType() {
        // Item type 1 marks a video row, as opposed to the heading's type 0.
        return 1;
    }

    public StudyInfoVideo2Bean(String videoId, String videoUrl, String videoPic, String videoType, String videoName, String authorName, String authorAccount) {
        super(videoId, videoUrl, videoPic, videoType, videoName, authorName, authorAccount);
    }

    protected StudyInfoVideo2Bean(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared here so that unparcelling through this class gives a StudyInfoVideo2Bean rather
     * than the parent type. The byte layout is the parent's, unchanged.
     */
    public static final Creator<StudyInfoVideo2Bean> CREATOR = new Creator<StudyInfoVideo2Bean>() {
        @Override
        public StudyInfoVideo2Bean createFromParcel(Parcel in) {
            return new StudyInfoVideo2Bean(in);
        }

        @Override
        public StudyInfoVideo2Bean[] newArray(int size) {
            return new StudyInfoVideo2Bean[size];
        }
    };
}
