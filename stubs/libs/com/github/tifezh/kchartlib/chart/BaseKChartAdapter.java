// Stand-in for KChartLib (not served): chart adapter that tells its charts when the data changed.
package com.github.tifezh.kchartlib.chart;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class BaseKChartAdapter implements IAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public BaseKChartAdapter() {
    }

    @Override
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
