/*
 * Holds the after-service fields of an order on top of OrderBean, which supplies the order data
 * the adapter reads, such as the goods list, order state and total. Getters and setters store and
 * return each field with no checks, so any value, null included, is kept as given. Implementing
 * Serializable lets a whole bean travel as the "info" Intent extra to the choose and details
 * screens.
 */
package com.jaltara.yumingshi.ui.activity.my.afterservice.bean;

import com.jaltara.yumingshi.ui.activity.my.order.bean.OrderBean;

import java.io.Serializable;
import java.util.List;

public class AfterServiceBean extends OrderBean implements Serializable{
    private String afterServiceType;//售后单类型
    private String afterServiceState;//售后单状态
    /**
     * A primitive, so it reads false until set.
     */
    private boolean canCancel;//是否可以撤销
    private String afterServiceExplain;//退货说明
    private String afterServiceRequestTime;//申请日期
    private String afterServiceAgreetTime;
    private String afterServiceReason;//退货原因
    private String afterServicePrice;//退货金额
    /**
     * Stored and returned by reference, so callers share the same list object.
     */
    private List<String> afterServicePic;//售后图片

    public String getAfterServiceType() {
        return afterServiceType;
    }

    public void setAfterServiceType(String afterServiceType) {
        this.afterServiceType = afterServiceType;
    }

    public String getAfterServiceState() {
        return afterServiceState;
    }

    public void setAfterServiceState(String afterServiceState) {
        this.afterServiceState = afterServiceState;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public String getAfterServiceExplain() {
        return afterServiceExplain;
    }

    public void setAfterServiceExplain(String afterServiceExplain) {
        this.afterServiceExplain = afterServiceExplain;
    }

    public String getAfterServiceRequestTime() {
        return afterServiceRequestTime;
    }

    public void setAfterServiceRequestTime(String afterServiceRequestTime) {
        this.afterServiceRequestTime = afterServiceRequestTime;
    }

    public String getAfterServiceAgreetTime() {
        return afterServiceAgreetTime;
    }

    public void setAfterServiceAgreetTime(String afterServiceAgreetTime) {
        this.afterServiceAgreetTime = afterServiceAgreetTime;
    }

    public String getAfterServiceReason() {
        return afterServiceReason;
    }

    public void setAfterServiceReason(String afterServiceReason) {
        this.afterServiceReason = afterServiceReason;
    }

    public String getAfterServicePrice() {
        return afterServicePrice;
    }

    public void setAfterServicePrice(String afterServicePrice) {
        this.afterServicePrice = afterServicePrice;
    }

    public List<String> getAfterServicePic() {
        return afterServicePic;
    }

    public void setAfterServicePic(List<String> afterServicePic) {
        this.afterServicePic = afterServicePic;
    }

    /**
     * Prints only the fields declared here; nothing inherited from OrderBean appears in the
     * output.
     */
    @Override
    public String toString() {
        return "AfterServiceBean{" +
                "afterServiceType='" + afterServiceType + '\'' +
                ", afterServiceState='" + afterServiceState + '\'' +
                ", canCancel=" + canCancel +
                ", afterServiceExplain='" + afterServiceExplain + '\'' +
                ", afterServiceRequestTime='" + afterServiceRequestTime + '\'' +
                ", afterServiceAgreetTime='" + afterServiceAgreetTime + '\'' +
                ", afterServiceReason='" + afterServiceReason + '\'' +
                ", afterServicePrice='" + afterServicePrice + '\'' +
                ", afterServicePic=" + afterServicePic +
                '}';
    }
}
