// Stand-in for the chart library (MPAndroidChart), written for this app's build.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * What both charts share: the data they keep and draw, a legend, and look-only settings.
 */
public abstract class Chart<T> extends View {

    protected T mData;
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Legend mLegend = new Legend();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(String description) { }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { }

    public void highlightValues(Highlight[] highs) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }
}
