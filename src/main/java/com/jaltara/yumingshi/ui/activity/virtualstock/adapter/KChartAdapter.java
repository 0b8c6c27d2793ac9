/*
 * Feeds K-line entries to the chart library's adapter from one internal list, which the three bulk
 * methods extend or replace and changeItem edits in place. Each change calls notifyDataSetChanged
 * so the chart redraws from the whole list.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock.adapter;

import android.text.TextUtils;

import com.github.tifezh.kchartlib.chart.BaseKChartAdapter;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.KLineEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KChartAdapter extends BaseKChartAdapter {

    /**
     * Single backing list; its index is the position the chart passes to getItem and getDate.
     */
    private List<KLineEntity> datas = new ArrayList<>();

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    /**
     * Turns the entry's Date string into a Date. A value such as "09:30" keeps today's date and
     * sets hour 9 and minute 30, leaving seconds untouched. A "year/month/day" value sets year
     * minus 1900 and a zero-based month. An empty string gives the current time, and a parse
     * failure such as a missing part returns null.
     */
    @Override
    public Date getDate(int position) {
        try {
            String dateTime = datas.get(position).Date;
            Date date = new Date();
            if (TextUtils.isEmpty(dateTime)) {
                return date;
            }
            if (dateTime.contains(":")) {
                String[] d = dateTime.split(":");
                date.setHours(Integer.parseInt(d[0]));
                date.setMinutes(Integer.parseInt(d[1]));
            } else {
                String[] d = dateTime.split("/");
                // Setting the day to 1 first stops today's day (say 31) from rolling into the next
                // month when the target month is shorter; the real day is set last.
                date.setDate(1);
                date.setYear(Integer.parseInt(d[0]) - 1900);
                date.setMonth(Integer.parseInt(d[1]) - 1);
                date.setDate(Integer.parseInt(d[2]));
            }
            return date;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Appends the batch after all existing entries; null or empty input is ignored.
     */
    public void addHeaderData(List<KLineEntity> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces every entry, but null or empty input leaves the current entries in place rather
     * than clearing them.
     */
    public void addData(List<KLineEntity> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Inserts the batch before all existing entries, keeping the batch's own order.
     */
    public void addFooterData(List<KLineEntity> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        datas.addAll(0, data);
        notifyDataSetChanged();
    }

    /**
     * position must be an existing index, or List.set throws IndexOutOfBoundsException.
     */
    public void changeItem(int position, KLineEntity data) {
        datas.set(position, data);
        notifyDataSetChanged();
    }
}
