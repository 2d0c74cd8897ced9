/*
 * Wrapper for one ShopPage; the field is named pb, but its accessors are getShopPage and
 * setShopPage.
 */
package com.norladex.model;

public class Shop {
    private ShopPage pb;

    public ShopPage getShopPage(){
        return this.pb;
    }

    public void setShopPage(ShopPage shopPage){
        this.pb=shopPage;
    }

    public Shop(ShopPage shopPage){
        this.pb=shopPage;

    }
    public Shop(){

    }
}
