// Stand-in for the chart library (MPAndroidChart), written for this app's build.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * What a bar chart shows: the x-value labels and one data set.
 */
public class BarData {

    private List<String> mXVals;
    private BarDataSet mDataSet;

    public BarData(List<String> xVals, BarDataSet dataSet) {
        mXVals = xVals;
        mDataSet = dataSet;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public BarDataSet getDataSet() {
        return mDataSet;
    }

    public void setValueFormatter(ValueFormatter formatter) { }

    public void setValueTextSize(float size) { }

    public void setValueTextColor(int color) { }
}
