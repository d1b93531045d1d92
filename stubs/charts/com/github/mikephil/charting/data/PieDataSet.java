// Stand-in for the chart library (MPAndroidChart), written for this app's build.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The entries of a pie chart and their colours; colours repeat when there are more entries.
 */
public class PieDataSet {

    private List<Entry> mEntries;
    private List<Integer> mColors;

    public PieDataSet(List<Entry> entries, String label) {
        mEntries = entries;
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public void setSliceSpace(float space) { }

    public void setSelectionShift(float shift) { }
}
