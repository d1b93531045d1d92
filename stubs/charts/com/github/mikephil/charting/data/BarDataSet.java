// Stand-in for the chart library (MPAndroidChart), written for this app's build.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The bars of a bar chart.
 */
public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
