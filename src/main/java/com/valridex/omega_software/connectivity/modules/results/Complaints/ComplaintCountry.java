package com.valridex.omega_software.connectivity.modules.results.Complaints;

import java.io.Serializable;

/**
 * Country nested in a complaint's branch; none of its values is read.
 */
public class ComplaintCountry implements Serializable {
}
