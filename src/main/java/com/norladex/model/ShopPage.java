/*
 * Page of ShopList products, the object Shop wraps, with four int counters and showList; every
 * field is stored as given.
 */
package com.norladex.model;

import java.util.LinkedList;

public class ShopPage {
    private int allNums;
    private int allPages;
    private int cpage;
    /**
     * The getter returns this list itself, so callers that add or remove items change the page.
     */
    private LinkedList<ShopList> showList;
    private int showNum;

    public ShopPage(int allNums, int allPages, int cpage, LinkedList<ShopList> showList, int showNum) {
        this.allNums = allNums;
        this.allPages = allPages;
        this.cpage = cpage;
        this.showList = showList;
        this.showNum = showNum;
    }

    /**
     * Counters start at 0 and showList as null.
     */
    public ShopPage(){

    }

    public int getAllNums() {
        return allNums;
    }

    public void setAllNums(int allNums) {
        this.allNums = allNums;
    }

    public int getAllPages() {
        return allPages;
    }

    public void setAllPages(int allPages) {
        this.allPages = allPages;
    }

    public int getCpage() {
        return cpage;
    }

    public void setCpage(int cpage) {
        this.cpage = cpage;
    }

    public LinkedList<ShopList> getShowList() {
        return showList;
    }

    public void setShowList(LinkedList<ShopList> showList) {
        this.showList = showList;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }
}
