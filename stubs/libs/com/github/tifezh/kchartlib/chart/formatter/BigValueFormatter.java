// Stand-in for KChartLib (not served): shortens large values with 万 (10^4) and 亿 (10^8), two decimals.
package com.github.tifezh.kchartlib.chart.formatter;

import java.util.Locale;

public class BigValueFormatter {
    private static final float[] VALUES = {1e8f, 1e4f};
    private static final String[] UNITS = {"亿", "万"};

    public BigValueFormatter() {
    }

    public String format(float value) {
        String unit = "";
        for (int i = 0; i < VALUES.length; i++) {
            if (Math.abs(value) >= VALUES[i]) {
                value /= VALUES[i];
                unit = UNITS[i];
                break;
            }
        }
        return String.format(Locale.getDefault(), "%.2f", value) + unit;
    }
}
