/*
 * Wrapper holding one NewsPage in field pb; unlike Ad, it is not Serializable.
 */
package com.norladex.model;

public class News {
    private NewsPage pb;

    public News(NewsPage page){
        this.pb=page;
    }
    public News(){

    }

    public NewsPage getPb() {
        return pb;
    }

    public void setPb(NewsPage pb) {
        this.pb = pb;
    }
}
