/*
 * Carries a float rate_vs_main and a string operation_calc; nothing here applies the rate or
 * checks the string, and a new instance holds 0.0f and null.
 */
package com.valridex.omega_software.connectivity.modules.results.Sales;

import java.io.Serializable;

public class CurrencyRate implements Serializable {
    private float rate_vs_main;

    private String operation_calc;

    public float getRate_vs_main() {
        return rate_vs_main;
    }

    public void setRate_vs_main(float rate_vs_main) {
        this.rate_vs_main = rate_vs_main;
    }

    public String getOperation_calc() {
        return operation_calc;
    }

    public void setOperation_calc(String operation_calc) {
        this.operation_calc = operation_calc;
    }
}
