package com.valridex.omega_software.connectivity.modules.results.Complaints;

import java.io.Serializable;

/**
 * Brand nested in a complaint and its branch; none of its values is read.
 */
public class ComplaintBrand implements Serializable {
}
