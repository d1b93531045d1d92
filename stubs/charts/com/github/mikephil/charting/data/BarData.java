// Stand-in for the chart library (MPAndroidChart), written for this app's build.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * What a bar chart shows.
 */
public class BarData extends ChartData<BarDataSet> {

    public BarData(List<String> xVals, BarDataSet dataSet) {
        super(xVals, dataSet);
    }
}
