/*
 * Contract for views whose text is read or set as BootstrapText, or set from a markdown string.
 */
package com.valridex.omega_software.segmented.font;

import com.valridex.omega_software.segmented.utils.BootstrapText;

public interface BootstrapTextView {
    BootstrapText getBootstrapText();

    void setBootstrapText(BootstrapText text);

    void setMarkdownText(String text);
}
