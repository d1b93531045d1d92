/*
 * Contract for a tree row: its parent, row view and expanded state.
 */
package com.valridex.omega_software.nlevel;

import android.view.View;

public interface NLevelListItem {

    public NLevelListItem getParent();

    public View getView();

    public void toggle();

    public boolean isExpanded();
}
