/*
 * Gson maps the two JSON keys named in the annotations onto the id and the name; either one stays
 * null when its key is absent.
 */
package com.jaltara.yumingshi.ui.activity.study.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A course category offered when publishing a course.
 */
public class StudyClassBean {
    @SerializedName("分类id")
    private String classId;
    @SerializedName("分类名称")
    private String className;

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
}
