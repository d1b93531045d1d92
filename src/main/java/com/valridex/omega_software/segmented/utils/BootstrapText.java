package com.valridex.omega_software.segmented.utils;

/**
 * The text type a BootstrapTextView is set with.
 */
public class BootstrapText {
}
