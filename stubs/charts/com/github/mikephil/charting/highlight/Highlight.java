// Stand-in for the chart library (MPAndroidChart), written for this app's build.
package com.github.mikephil.charting.highlight;

/**
 * A selected value of a chart. The stand-in never selects anything.
 */
public class Highlight {
}
