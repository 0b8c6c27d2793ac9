// Stand-in for KChartLib (not served): shared date formats.
package com.github.tifezh.kchartlib.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {
    public static SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    public static SimpleDateFormat shortTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
}
