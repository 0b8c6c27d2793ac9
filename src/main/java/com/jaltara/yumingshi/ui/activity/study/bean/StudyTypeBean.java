/*
 * Gson builds a group from its name key and the list of categories under that key. Each category
 * also carries a choose flag that no annotation maps.
 */
package com.jaltara.yumingshi.ui.activity.study.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A group of study categories the user can follow.
 */
public class StudyTypeBean {
    @SerializedName("分类")
    private String type;
    @SerializedName("类别")
    private List<StudyTypeSonBean> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Null when the category key is missing from the JSON.
     */
    public List<StudyTypeSonBean> getList() {
        return list;
    }

    public void setList(List<StudyTypeSonBean> list) {
        this.list = list;
    }

    public static class StudyTypeSonBean {
        @SerializedName("视频类别id")
        private String id;
        @SerializedName("视频类别")
        private String type;
        /**
         * Has no annotation, so Gson reads it only from a key spelled choose; otherwise it starts
         * false and changes only through setChoose.
         */
        private boolean choose;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
