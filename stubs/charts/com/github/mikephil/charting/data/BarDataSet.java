// Stand-in for the chart library (MPAndroidChart), written for this app's build.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The entries of a bar chart and their colours; colours repeat when there are more entries.
 */
public class BarDataSet {

    private List<BarEntry> mEntries;
    private List<Integer> mColors;

    public BarDataSet(List<BarEntry> entries, String label) {
        mEntries = entries;
    }

    public List<BarEntry> getEntries() {
        return mEntries;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }
}
