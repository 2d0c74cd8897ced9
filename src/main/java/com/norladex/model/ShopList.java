/*
 * Serializable product record with twelve pr_ fields, held in ShopPage.showList. It has plain
 * getters and setters and no validation.
 */
package com.norladex.model;

import java.io.Serializable;

public class ShopList implements Serializable {
    /**
     * Only pr_bargain is a double; pr_price is an int, so arithmetic that mixes the two widens
     * pr_price to double.
     */
    private double pr_bargain;
    /**
     * Kept as a String, unlike the numeric fields around it, so it must be parsed before any
     * arithmetic.
     */
    private String pr_buynum;
    private int pr_carriage;
    private String pr_description;
    private int pr_id;
    private String pr_name;
    private int pr_number;
    private int pr_price;
    private int pr_status;
    private int pr_totop;
    private String pr_type;
    private String pr_url;

    /**
     * Numeric fields stay 0 and strings null until set.
     */
    public ShopList(){

    }
    /**
     * Twelve positional arguments in field order. pr_price, pr_status and pr_totop are consecutive
     * ints, so a misordered call still compiles and silently puts values into the wrong fields.
     */
    public ShopList(double pr_bargain, String pr_buynum, int pr_carriage, String pr_description, int pr_id, String pr_name, int pr_number, int pr_price, int pr_status, int pr_totop, String pr_type, String pr_url) {
        this.pr_bargain = pr_bargain;
        this.pr_buynum = pr_buynum;
        this.pr_carriage = pr_carriage;
        this.pr_description = pr_description;
        this.pr_id = pr_id;
        this.pr_name = pr_name;
        this.pr_number = pr_number;
        this.pr_price = pr_price;
        this.pr_status = pr_status;
        this.pr_totop = pr_totop;
        this.pr_type = pr_type;
        this.pr_url = pr_url;
    }

    public double getPr_bargain() {
        return pr_bargain;
    }

    public String getPr_buynum() {
        return pr_buynum;
    }

    public int getPr_carriage() {
        return pr_carriage;
    }

    public String getPr_description() {
        return pr_description;
    }

    public int getPr_id() {
        return pr_id;
    }

    public String getPr_name() {
        return pr_name;
    }

    public int getPr_number() {
        return pr_number;
    }

    public int getPr_price() {
        return pr_price;
    }

    public int getPr_status() {
        return pr_status;
    }

    public int getPr_totop() {
        return pr_totop;
    }

    public String getPr_type() {
        return pr_type;
    }

    public String getPr_url() {
        return pr_url;
    }

    /**
     * Setters store values as given; nothing rejects a negative number or a null string.
     */
    public void setPr_bargain(double pr_bargain) {
        this.pr_bargain = pr_bargain;
    }

    public void setPr_buynum(String pr_buynum) {
        this.pr_buynum = pr_buynum;
    }

    public void setPr_carriage(int pr_carriage) {
        this.pr_carriage = pr_carriage;
    }

    public void setPr_description(String pr_description) {
        this.pr_description = pr_description;
    }

    public void setPr_id(int pr_id) {
        this.pr_id = pr_id;
    }

    public void setPr_name(String pr_name) {
        this.pr_name = pr_name;
    }

    public void setPr_number(int pr_number) {
        this.pr_number = pr_number;
    }

    public void setPr_price(int pr_price) {
        this.pr_price = pr_price;
    }

    public void setPr_status(int pr_status) {
        this.pr_status = pr_status;
    }

    public void setPr_totop(int pr_totop) {
        this.pr_totop = pr_totop;
    }

    public void setPr_type(String pr_type) {
        this.pr_type = pr_type;
    }

    public void setPr_url(String pr_url) {
        this.pr_url = pr_url;
    }
}
