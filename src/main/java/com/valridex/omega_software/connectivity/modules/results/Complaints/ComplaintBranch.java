/*
 * Describes the branch attached to a complaint: its ids, name, ordering, creation and update
 * stamps, a sales figure, and nested brand and country objects. Every field is a plain value set
 * through its setter. The constructor supplies an empty brand and an empty country, so callers can
 * read through them without a null check until a setter replaces them.
 */
package com.valridex.omega_software.connectivity.modules.results.Complaints;

import java.io.Serializable;

public class ComplaintBranch implements Serializable {
    private int id;
    private int customer_id;
    private String branchname;
    /**
     * Stored as an int with no range check, so any value, negative included, is kept.
     */
    private int orderby;
    private int main_customer_id;
    private int brand_id;
    private int created_by;
    /**
     * created_at, eoddate and date_updated are raw strings with no parsing.
     */
    private String created_at;
    private int country_id;
    private int currency_id;
    private String eoddate;
    private String date_updated;
    /**
     * Held as an int, so fractional sales amounts cannot be represented here and values above
     * Integer.MAX_VALUE cannot be stored.
     */
    private int net_sales;
    private ComplaintBrand brand;
    private ComplaintCountry country;

    /**
     * Pre-fills country and brand, while brand_id and country_id stay 0 and are not derived from
     * these objects.
     */
    public ComplaintBranch(){
        setCountry(new ComplaintCountry());
        setBrand(new ComplaintBrand());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public String getBranchname() {
        return branchname;
    }

    public void setBranchname(String branchname) {
        this.branchname = branchname;
    }

    public int getOrderby() {
        return orderby;
    }

    public void setOrderby(int orderby) {
        this.orderby = orderby;
    }

    public int getMain_customer_id() {
        return main_customer_id;
    }

    public void setMain_customer_id(int main_customer_id) {
        this.main_customer_id = main_customer_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public int getCreated_by() {
        return created_by;
    }

    public void setCreated_by(int created_by) {
        this.created_by = created_by;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getCountry_id() {
        return country_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public int getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(int currency_id) {
        this.currency_id = currency_id;
    }

    public String getEoddate() {
        return eoddate;
    }

    public void setEoddate(String eoddate) {
        this.eoddate = eoddate;
    }

    public String getDate_updated() {
        return date_updated;
    }

    public void setDate_updated(String date_updated) {
        this.date_updated = date_updated;
    }

    public int getNet_sales() {
        return net_sales;
    }

    public void setNet_sales(int net_sales) {
        this.net_sales = net_sales;
    }

    public ComplaintBrand getBrand() {
        return brand;
    }

    /**
     * Replacing brand does not touch brand_id, so the two can differ.
     */
    public void setBrand(ComplaintBrand brand) {
        this.brand = brand;
    }

    public ComplaintCountry getCountry() {
        return country;
    }

    public void setCountry(ComplaintCountry country) {
        this.country = country;
    }
}
