package com.valridex.omega_software.connectivity.modules.results.Sales;

import java.io.Serializable;

/**
 * Holds the server's message when the live sales request fails.
 */
public class GetRequestSalesLiveResponse implements Serializable {
    private String message;

    public String getMessage() {
        return message;
    }
}
