/*
 * Wrapper holding one RedResource in field pb, the same shape as Ad and News.
 */
package com.norladex.model;

public class PD {
    private RedResource pb;

    public PD(){

    }
    public PD(RedResource r){
        this.pb=r;

    }

    public RedResource getPb() {
        return pb;
    }

    public void setPb(RedResource pb) {
        this.pb = pb;
    }
}
