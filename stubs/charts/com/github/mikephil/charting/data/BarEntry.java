// Stand-in for the chart library (MPAndroidChart), written for this app's build.
package com.github.mikephil.charting.data;

/**
 * One bar of a bar chart.
 */
public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
