// Stand-in for KChartLib (not served): turns a chart date into axis text.
package com.github.tifezh.kchartlib.chart.formatter;

import java.util.Date;

public interface IDateTimeFormatter {
    String format(Date date);
}
