/*
 * Contract for an icon font: its font path, plus icon codes looked up by attribute index or by
 * key.
 */
package com.valridex.omega_software.segmented.font;

public interface IconSet {
    CharSequence fontPath();

    CharSequence iconCodeForAttrIndex(int index);

    CharSequence unicodeForKey(CharSequence key);
}
