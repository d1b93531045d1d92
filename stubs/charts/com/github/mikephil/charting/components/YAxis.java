// Stand-in for the chart library (MPAndroidChart), written for this app's build.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * A y axis of a bar chart. Its settings only concern looks and are not kept.
 */
public class YAxis {

    public void setEnabled(boolean enabled) { }

    public void setValueFormatter(YAxisValueFormatter formatter) { }

    public void setTextColor(int color) { }
}
