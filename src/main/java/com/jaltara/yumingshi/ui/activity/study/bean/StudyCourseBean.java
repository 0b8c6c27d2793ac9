/*
 * Models a course as Gson reads it: a course id, a unique id, a name, and a list of catalogue
 * entries. Each entry is a nested CatalogBean with its own ids, name and video count. Unlike the
 * neighbouring beans it is not Parcelable, so it can only be held in memory or serialized again as
 * JSON.
 */
package com.jaltara.yumingshi.ui.activity.study.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StudyCourseBean {

    /**
     * 课程id : 15292647014284810
     * 唯一id : 153002173733999724
     * 课程名称 : 可持续发展
     * 目录 : [{"课程id":"null","目录id":"111","目录名称":"目录名称","视频个数":"10"}]
     */

    @SerializedName("课程id")
    private String courseId;
    @SerializedName("唯一id")
    private String onlyID;
    /**
     * The field name starts with a capital letter, but Gson uses the SerializedName key, so
     * renaming the field leaves the JSON mapping unchanged.
     */
    @SerializedName("课程名称")
    private String CourseName;
    @SerializedName("目录")
    private List<CatalogBean> catalogBeans;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getOnlyID() {
        return onlyID;
    }

    public void setOnlyID(String onlyID) {
        this.onlyID = onlyID;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    /**
     * Never returns null. When the JSON had no catalogue key, each call returns a new empty list
     * that is not stored, so items added to that list are not kept by the bean.
     */
    public List<CatalogBean> getCatalogBeans() {
        return catalogBeans == null ? new ArrayList<>() : catalogBeans;
    }

    public void setCatalogBeans(List<CatalogBean> catalogBeans) {
        this.catalogBeans = catalogBeans;
    }

    public static class CatalogBean {
        /**
         * 课程id : null
         * 目录id : 111
         * 目录名称 : 目录名称
         * 视频个数 : 10
         */

        @SerializedName("课程id")
        private String courseId;
        @SerializedName("目录id")
        private String catalogId;
        @SerializedName("目录名称")
        private String catalogName;
        /**
         * The video count stays as text, in whatever form the server sent it.
         */
        @SerializedName("视频个数")
        private String videoNum;

        public String getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public String getVideoNum() {
            return videoNum;
        }

        public void setVideoNum(String videoNum) {
            this.videoNum = videoNum;
        }
    }
}
