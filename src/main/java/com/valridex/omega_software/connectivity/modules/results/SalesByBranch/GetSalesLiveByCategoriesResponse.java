package com.valridex.omega_software.connectivity.modules.results.SalesByBranch;

import java.io.Serializable;
import java.util.List;

/**
 * Categories of a transaction type with their sales.
 */
public class GetSalesLiveByCategoriesResponse implements Serializable {
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }
}
