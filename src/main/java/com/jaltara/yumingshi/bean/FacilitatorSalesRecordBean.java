/*
 * Holds one sales record of a service provider as name, type and time strings, and extends
 * BaseRLBean like the other list-row beans.
 */
package com.jaltara.yumingshi.bean;

/**
 * One sale of a service provider.
 */
public class FacilitatorSalesRecordBean extends BaseRLBean {
    private String name;
    private String type;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
