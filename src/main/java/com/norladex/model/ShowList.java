/*
 * Record with the same six fields and types as AdList, used as the element of
 * RedResource.showList. It does not implement Serializable, so unlike AdList it cannot be put into
 * an Intent as a Serializable extra.
 */
package com.norladex.model;

public class ShowList {
    private int re_id;
    private int re_identity;
    private String re_name;
    private int re_status;
    private String re_url;
    private String vale_url;

    /**
     * Ints default to 0 and strings to null.
     */
    public ShowList(){

    }
    /**
     * Positional arguments follow field order; with three ints and three strings, a swapped pair
     * of the same type compiles unnoticed.
     */
    public ShowList(int re_id, int re_identity, String re_name, int re_status, String re_url, String vale_url) {
        this.re_id = re_id;
        this.re_identity = re_identity;
        this.re_name = re_name;
        this.re_status = re_status;
        this.re_url = re_url;
        this.vale_url = vale_url;
    }

    public int getRe_id() {
        return re_id;
    }

    public int getRe_identity() {
        return re_identity;
    }

    public String getRe_name() {
        return re_name;
    }

    public int getRe_status() {
        return re_status;
    }

    public String getRe_url() {
        return re_url;
    }

    public String getVale_url() {
        return vale_url;
    }

    public void setRe_id(int re_id) {
        this.re_id = re_id;
    }

    public void setRe_identity(int re_identity) {
        this.re_identity = re_identity;
    }

    public void setRe_name(String re_name) {
        this.re_name = re_name;
    }

    public void setRe_status(int re_status) {
        this.re_status = re_status;
    }

    public void setRe_url(String re_url) {
        this.re_url = re_url;
    }

    public void setVale_url(String vale_url) {
        this.vale_url = vale_url;
    }
}
