package com.valridex.omega_software.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A text field whose hint labels the entry.
 */
public class FloatingHintEditText extends EditText {

    public FloatingHintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
