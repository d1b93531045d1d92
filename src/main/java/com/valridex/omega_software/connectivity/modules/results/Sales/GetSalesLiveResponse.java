package com.valridex.omega_software.connectivity.modules.results.Sales;

import java.io.Serializable;
import java.util.List;

/**
 * Live sales by brand, then country, then branch, or the server's message on failure.
 */
public class GetSalesLiveResponse implements Serializable {
    private List<Brand> brands;
    private String message;

    public List<Brand> getBrands() {
        return brands;
    }

    public String getMessage() {
        return message;
    }
}
