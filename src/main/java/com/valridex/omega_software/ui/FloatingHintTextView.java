package com.valridex.omega_software.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An editable text view whose hint labels the entry; the profile form reads its text back.
 */
public class FloatingHintTextView extends EditText {

    public FloatingHintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
