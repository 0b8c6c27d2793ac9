/*
 * Pairs a member tier name with its sales count. The count is an int, so an absent value reads as
 * 0.
 */
package com.jaltara.yumingshi.bean;

/**
 * Sales count of one member tier.
 */
public class FacilitatorInfoSalesBean {
    private String name;
    private int salesNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(int salesNum) {
        this.salesNum = salesNum;
    }
}
