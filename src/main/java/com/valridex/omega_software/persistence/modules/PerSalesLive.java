/*
 * Keeps the brand list of the last live sales summary in one lazily created instance shared by the
 * whole process.
 */
package com.valridex.omega_software.persistence.modules;

import com.valridex.omega_software.connectivity.modules.results.Sales.Brand;

import java.util.List;

/**
 * Last live sales summary by brand --- singleton
 */
public class PerSalesLive {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile PerSalesLive instance = null;
    private List<Brand> brands;

    private PerSalesLive() {
    }

    public static PerSalesLive getInstance() {
        if (instance == null) {
            synchronized (PerSalesLive.class) {
                if (instance == null) {
                    instance = new PerSalesLive();
                }
            }
        }

        return instance;
    }

    public List<Brand> getBrands() {
        // Null until setBrands is called.
        return brands;
    }

    /**
     * Stores the given list itself.
     */
    public void setBrands(List<Brand> brands) {
        this.brands = brands;
    }
}
