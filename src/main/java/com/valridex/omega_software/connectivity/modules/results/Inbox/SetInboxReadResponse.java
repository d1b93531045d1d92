/*
 * An empty serializable type with no fields, so it carries no data.
 */
package com.valridex.omega_software.connectivity.modules.results.Inbox;

import java.io.Serializable;

public class SetInboxReadResponse implements Serializable {

}
