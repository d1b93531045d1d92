/*
 * Chooses MainToolBar's layout: Full builds the drawer, the minimized modes do not.
 */
package com.valridex.omega_software.toolBar;

public enum ToolbarMode {
    Full,
    Minimized,
    MinimizedWithRefresh,
    MinimizedWithoutBack
}
