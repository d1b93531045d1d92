// Stand-in for the chart library (MPAndroidChart), written for this app's build.
package com.github.mikephil.charting.utils;

/**
 * The drawing area of a chart, handed to value formatters.
 */
public class ViewPortHandler {
}
