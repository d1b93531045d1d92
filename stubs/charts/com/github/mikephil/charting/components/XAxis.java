// Stand-in for the chart library (MPAndroidChart), written for this app's build.
package com.github.mikephil.charting.components;

/**
 * The x axis of a bar chart. Its settings only concern looks and are not kept.
 */
public class XAxis {

    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) { }

    public void setTextColor(int color) { }
}
