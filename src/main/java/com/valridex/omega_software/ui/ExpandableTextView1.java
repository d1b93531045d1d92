package com.valridex.omega_software.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.ms.square.android.expandabletextview.ExpandableTextView;

/**
 * The library's collapsible text view, set from a plain String.
 */
public class ExpandableTextView1 extends ExpandableTextView {

    public ExpandableTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        super.setText(text);
    }
}
