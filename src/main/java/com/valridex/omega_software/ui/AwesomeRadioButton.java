/*
 * A radio button that has only the constructor a layout inflater calls, so layouts can declare it.
 */
package com.valridex.omega_software.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * One segment of a SegmentedGroup.
 */
public class AwesomeRadioButton extends RadioButton {

    public AwesomeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
