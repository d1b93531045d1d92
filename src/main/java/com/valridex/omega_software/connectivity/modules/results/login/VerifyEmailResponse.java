/*
 * Has no fields or methods, so instances carry no data of their own.
 */
package com.valridex.omega_software.connectivity.modules.results.login;

import java.io.Serializable;

public class VerifyEmailResponse implements Serializable {
}
