package com.jaltara.yumingshi.ui.activity.virtualstock.bean;

import java.util.Date;

/**
 * One point of the intraday chart. volume is the turnover, count the traded quantity and avg the
 * running average price up to this point.
 */
public class MinuteLineEntity {
    public Date time;
    public float price;
    public float volume;
    public float count;
    public float avg;

    public Date getDate() {
        return time;
    }

    public float getPrice() {
        return price;
    }

    public float getAvgPrice() {
        return avg;
    }

    public float getVolume() {
        return volume;
    }

    public float getCount() {
        return count;
    }
}
