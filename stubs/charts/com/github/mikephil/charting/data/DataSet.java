// Stand-in for the chart library (MPAndroidChart), written for this app's build.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The entries of a chart and their colours; colours repeat when there are more entries.
 */
public class DataSet<T extends Entry> {

    private List<T> mEntries;
    private List<Integer> mColors;

    public DataSet(List<T> entries, String label) {
        mEntries = entries;
    }

    public List<T> getEntries() {
        return mEntries;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }
}
