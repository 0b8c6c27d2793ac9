// Stand-in for KChartLib (not served): the data behind a K-line chart.
package com.github.tifezh.kchartlib.chart;

import android.database.DataSetObserver;

import java.util.Date;

public interface IAdapter {
    int getCount();

    Object getItem(int position);

    Date getDate(int position);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

    void notifyDataSetChanged();
}
