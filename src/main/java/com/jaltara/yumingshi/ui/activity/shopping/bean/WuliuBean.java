/*
 * Plain holder for one tracking step: three strings given to the constructor and a first flag,
 * each with a getter and setter and no checks on any value.
 */
package com.jaltara.yumingshi.ui.activity.shopping.bean;

/**
 * One step of a parcel's tracking; first marks the newest step.
 */
public class WuliuBean {
    private String time;
    private String context;
    private String ftime;
    /**
     * The constructor leaves this false, so a step is marked first only by a later setFirst(true)
     * call.
     */
    private boolean first;

    public WuliuBean(String time, String context, String ftime) {
        this.time = time;
        this.context = context;
        this.ftime = ftime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getFtime() {
        return ftime;
    }

    public void setFtime(String ftime) {
        this.ftime = ftime;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
