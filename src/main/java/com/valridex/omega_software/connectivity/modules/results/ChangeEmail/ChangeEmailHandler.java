/*
 * Declares an empty serializable type with no fields or behavior.
 */
package com.valridex.omega_software.connectivity.modules.results.ChangeEmail;

import java.io.Serializable;

public class ChangeEmailHandler implements Serializable {

}
