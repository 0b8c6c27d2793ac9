// Stand-in for KChartLib (not served): reads a float or Date getter (getClosePrice, getPrice, ...) of a chart item.
package com.github.tifezh.kchartlib.chart;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

final class Values {
    private static final Map<String, Method> METHODS = new HashMap<>();

    private Values() {
    }

    static float getFloat(Object item, String getter) {
        Object value = get(item, getter);
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    static Object get(Object item, String getter) {
        if (item == null) {
            return null;
        }
        String key = item.getClass().getName() + "#" + getter;
        Method method;
        synchronized (METHODS) {
            if (!METHODS.containsKey(key)) {
                Method found = null;
                try {
                    found = item.getClass().getMethod(getter);
                } catch (NoSuchMethodException e) {
                    // no such value on this item
                }
                METHODS.put(key, found);
            }
            method = METHODS.get(key);
        }
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(item);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
