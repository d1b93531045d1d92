/*
 * Contract for building a row view from an NLevelItem.
 */
package com.valridex.omega_software.nlevel;

import android.view.View;

public interface NLevelView {

    public View getView(NLevelItem item);
}
