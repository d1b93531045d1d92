/*
 * Holds one branch record as a mutable Serializable bean: int identifiers, string dates, float
 * sales figures, and nested modules, currency, currency rate and cameras. The constructor fills
 * each nested reference with an empty list or a new object, so those getters start non-null. Each
 * setter then just replaces the stored reference, and each getter returns that same object, so
 * changes made through a returned list land in this branch.
 */
package com.valridex.omega_software.connectivity.modules.results.Sales;

import com.valridex.omega_software.connectivity.modules.results.Camera.Camera;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * adding or removing fields changes it.
 */
public class Branch implements Serializable {

    private int id;
    private int customer_id;
    private String branchname;
    private int orderby;
    private int main_customer_id;
    private int brand_id;
    private int created_by;
    /**
     * Dates are kept as plain strings, and nothing here parses or checks their format.
     */
    private String created_at;
    private int country_id;
    private int currency_id;
    private String eoddate;
    private String date_updated;
    private int is_date_updated;
    /**
     * Sales figures use float, which keeps about seven significant digits: 12345678.9 stored here
     * reads back as 12345679.0.
     */
    private float net_sales;

    private float mtd_net_sales;


    private float lymtd_net_sales;
    private int to_control;

    /**
     * Package-private, so same-package code can reach the list without the accessors; the
     * constructor replaces this initializer's list with its own new one.
     */
    List<Module> modules = new ArrayList<>();

    private Currency currency;

    private CurrencyRate currency_rate;

    /**
     * Also package-private; it has no initializer and gets its empty list only from the
     * constructor.
     */
    List<Camera> cameras;

    /**
     * Scalar fields keep Java defaults (0, 0.0f, null); only the four nested references get
     * starting objects here.
     */
    public Branch() {
        setModules(new ArrayList<Module>());
        setCurrency(new Currency());
        setCurrency_rate(new CurrencyRate());
        setCameras(new ArrayList<Camera>());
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

    public float getNet_sales() {
        return net_sales;
    }

    public void setNet_sales(float net_sales) {
        this.net_sales = net_sales;
    }

    public List<Module> getModules() {
        return modules;
    }

    /**
     * Stores the given list as is, null included, after which getModules returns null.
     */
    public void setModules(List<Module> modules) {
        this.modules = modules;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public int getIs_date_updated() {
        return is_date_updated;
    }

    public void setIs_date_updated(int is_date_updated) {
        this.is_date_updated = is_date_updated;
    }

    public CurrencyRate getCurrency_rate() {
        return currency_rate;
    }

    public void setCurrency_rate(CurrencyRate currency_rate) {
        this.currency_rate = currency_rate;
    }

    public List<Camera> getCameras() {
        return cameras;
    }

    public void setCameras(List<Camera> cameras) {
        this.cameras = cameras;
    }

    public float getMtd_net_sales() {
        return mtd_net_sales;
    }

    public void setMtd_net_sales(float mtd_net_sales) {
        this.mtd_net_sales = mtd_net_sales;
    }

    /**
     * lymtd_net_sales is independent of net_sales and mtd_net_sales; no total or ratio between
     * them is computed in this class.
     */
    public float getLymtd_net_sales() {
        return lymtd_net_sales;
    }

    public void setLymtd_net_sales(float lymtd_net_sales) {
        this.lymtd_net_sales = lymtd_net_sales;
    }

    public int getTo_control() {
        return to_control;
    }

    public void setTo_control(int to_control) {
        this.to_control = to_control;
    }
}
