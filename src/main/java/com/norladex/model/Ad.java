/*
 * Serializable wrapper holding one AdPage in field pb, so it can travel as an Intent extra.
 */
package com.norladex.model;

import java.io.Serializable;

public class Ad implements Serializable{
    private AdPage pb;

    public AdPage getPb() {
        return pb;
    }

    public void setPb(AdPage pb) {
        this.pb = pb;
    }

    public Ad(AdPage pb) {
        this.pb = pb;
    }

    public Ad() {

    }
}
