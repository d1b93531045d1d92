/*
 * Holds one complaint record as plain serializable fields: who raised it, its text, its status and
 * dates, and links to a branch, a brand and an assigned user. Branch and brand appear twice, as an
 * int id and as a nested object, and nothing here keeps the two in step, so callers set each one
 * themselves.
 */
package com.valridex.omega_software.connectivity.modules.results.Complaints;

import java.io.Serializable;

public class Complaint implements Serializable {
    private String action_taken;
    private ComplaintBranch branch;
    private int branch_id;
    private ComplaintBrand brand;
    private int brand_id;
    private String complaint;
    /**
     * date_closed and the other date fields are raw strings, stored exactly as given with no
     * parsing or format check.
     */
    private String date_closed;
    private String date_insert;
    private String date_opend;
    private String date_seen;
    private String email;
    private String first_name;
    /**
     * Unset int fields such as id and status_id read as 0, Java's default, so a real 0 cannot be
     * told apart from a value that was never set.
     */
    private int id;
    private String last_name;
    private int main_customer_id;
    private String mobile;
    private int status_id;
    private UserAssigned user_assigned;
    /**
     * User references are split: user_assigned is a nested object, while user_closed and
     * user_opened are bare int ids.
     */
    private int user_closed;
    private int user_opened;


    /**
     * Only branch and user_assigned are pre-filled, and brand is not, so getBrand returns null
     * until setBrand is called, while getBranch().getBrand() already holds an empty ComplaintBrand
     * made by the ComplaintBranch constructor.
     */
    public Complaint(){
        setBranch(new ComplaintBranch());
        setUser_assigned(new UserAssigned());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMain_customer_id() {
        return main_customer_id;
    }

    public void setMain_customer_id(int main_customer_id) {
        this.main_customer_id = main_customer_id;
    }

    public int getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(int branch_id) {
        this.branch_id = branch_id;
    }

    public String getDate_insert() {
        return date_insert;
    }

    public void setDate_insert(String date_insert) {
        this.date_insert = date_insert;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public String getDate_seen() {
        return date_seen;
    }

    public void setDate_seen(String date_seen) {
        this.date_seen = date_seen;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public String getDate_opend() {
        return date_opend;
    }

    public void setDate_opend(String date_opend) {
        this.date_opend = date_opend;
    }

    public String getDate_closed() {
        return date_closed;
    }

    public void setDate_closed(String date_closed) {
        this.date_closed = date_closed;
    }

    public String getAction_taken() {
        return action_taken;
    }

    public void setAction_taken(String action_taken) {
        this.action_taken = action_taken;
    }

    public ComplaintBranch getBranch() {
        return branch;
    }

    /**
     * Replacing the branch does not update branch_id, so set both when they must agree.
     */
    public void setBranch(ComplaintBranch branch) {
        this.branch = branch;
    }

    public ComplaintBrand getBrand() {
        return brand;
    }

    /**
     * Stores the reference as given and leaves brand_id unchanged.
     */
    public void setBrand(ComplaintBrand brand) {
        this.brand = brand;
    }

    public UserAssigned getUser_assigned() {
        return user_assigned;
    }

    public void setUser_assigned(UserAssigned user_assigned) {
        this.user_assigned = user_assigned;
    }

    public int getUser_closed() {
        return user_closed;
    }

    public void setUser_closed(int user_closed) {
        this.user_closed = user_closed;
    }

    public int getUser_opened() {
        return user_opened;
    }

    public void setUser_opened(int user_opened) {
        this.user_opened = user_opened;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }
}
