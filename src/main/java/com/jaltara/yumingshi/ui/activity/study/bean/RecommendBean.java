package com.jaltara.yumingshi.ui.activity.study.bean;

import com.jaltara.yumingshi.bean.BaseRLBean;

import java.util.ArrayList;

/**
 * A section of the study start page: a category (or 购买数据 / 发布数据) and its videos.
 */
public class RecommendBean extends BaseRLBean {
    private String type;
    private ArrayList<StudyVideoBean> list;

    public RecommendBean(String type, ArrayList<StudyVideoBean> list) {
        this.type = type;
        this.list = list;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<StudyVideoBean> getList() {
        return list;
    }

    public void setList(ArrayList<StudyVideoBean> list) {
        this.list = list;
    }
}
