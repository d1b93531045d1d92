package com.valridex.omega_software.connectivity.modules.results.login;

import java.io.Serializable;

/**
 * Currency the user chose to see amounts in, with its number of decimals.
 */
public class PreferredCurrency implements Serializable {
    private String name;
    private int decimal_number;

    public String getName() {
        return name;
    }

    public int getDecimal_number() {
        return decimal_number;
    }
}
