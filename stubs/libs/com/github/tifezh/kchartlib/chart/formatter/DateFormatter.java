// Stand-in for KChartLib (not served): formats dates as yyyy/MM/dd.
package com.github.tifezh.kchartlib.chart.formatter;

import com.github.tifezh.kchartlib.utils.DateUtil;

import java.util.Date;

public class DateFormatter implements IDateTimeFormatter {
    public DateFormatter() {
    }

    @Override
    public String format(Date date) {
        return date == null ? "" : DateUtil.DateFormat.format(date);
    }
}
