/*
 * Gson fills the three fields from their annotated keys. classId and class_id come from two
 * different keys.
 */
package com.jaltara.yumingshi.ui.activity.study.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A video category; class_id is the course category it belongs to.
 */
public class StudyVideoClassBean {
    @SerializedName("视频分类id")
    private String classId;
    @SerializedName("视频分类")
    private String className;
    @SerializedName("分类id")
    private String class_id;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * getClass_id and getClassId return different fields. The underscore form reads the same key
     * that StudyClassBean maps to its classId.
     */
    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }
}
