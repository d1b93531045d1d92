// Stand-in for the chart library (MPAndroidChart), written for this app's build.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Draws one bar per entry, top to bottom, its length relative to the largest value, in the data
 * set's colours.
 */
public class HorizontalBarChart extends Chart<BarData> {

    private XAxis mXAxis = new XAxis();
    private YAxis mAxisLeft = new YAxis();
    private YAxis mAxisRight = new YAxis();

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Draws only the bars, scaled to the largest entry, with no axis lines, labels or value text,
     * unlike MPAndroidChart, which draws those as well.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        BarDataSet set = mData.getDataSet();
        List<BarEntry> entries = set.getEntries();
        float max = 0;
        for (BarEntry e : entries)
            max = Math.max(max, e.getVal());
        if (max <= 0) return;
        float row = getHeight() / (float) entries.size();
        for (int i = 0; i < entries.size(); i++) {
            mPaint.setColor(set.getColor(i));
            canvas.drawRect(0, i * row + row * 0.1f, getWidth() * entries.get(i).getVal() / max, (i + 1) * row - row * 0.1f, mPaint);
        }
    }
}
