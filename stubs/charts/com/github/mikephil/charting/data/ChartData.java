// Stand-in for the chart library (MPAndroidChart), written for this app's build.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * What a chart shows: the x-value labels and one data set.
 */
public class ChartData<T> {

    private List<String> mXVals;
    private T mDataSet;

    public ChartData(List<String> xVals, T dataSet) {
        mXVals = xVals;
        mDataSet = dataSet;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public T getDataSet() {
        return mDataSet;
    }

    public void setValueFormatter(ValueFormatter formatter) { }

    public void setValueTextSize(float size) { }

    public void setValueTextColor(int color) { }
}
