// Stand-in for the chart library (MPAndroidChart), written for this app's build.
package com.github.mikephil.charting.components;

/**
 * The legend of a chart. Its settings only concern looks and are not kept.
 */
public class Legend {

    public enum LegendPosition { LEFT_OF_CHART }

    public void setEnabled(boolean enabled) { }

    public void setPosition(LegendPosition position) { }

    public void setXEntrySpace(float space) { }

    public void setYEntrySpace(float space) { }

    public void setTextSize(float size) { }

    public void setTextColor(int color) { }
}
