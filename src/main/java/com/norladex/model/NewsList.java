/*
 * Holds one news item's title, time, image address and article address. Values are read only
 * through getters, and there are no setters or constructor.
 */
package com.norladex.model;

public class NewsList {
    private String n_title;
    private String n_time;
    private String n_img;
    private String n_url;

    public String getN_title() {
        return n_title;
    }

    public String getN_time() {
        return n_time;
    }

    public String getN_img() {
        return n_img;
    }

    public String getN_url() {
        return n_url;
    }
}
