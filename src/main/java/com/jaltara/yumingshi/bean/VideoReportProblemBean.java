/*
 * Pairs one report-reason text with a selection flag, so a list of these can back a choosable list
 * in which isChoose tracks which entries are ticked.
 */
package com.jaltara.yumingshi.bean;

/**
 * 举报问题列表中对象实例化
 */
public class VideoReportProblemBean {
    private String problemContent;//举报问题内容
    private boolean isChoose;//是否选中

    public String getProblemContent() {
        return problemContent;
    }

    public void setProblemContent(String problemContent) {
        this.problemContent = problemContent;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
