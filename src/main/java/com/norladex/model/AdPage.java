/*
 * Serializable page of ads, reached through Ad.pb, with four int counters and a LinkedList of
 * AdList entries in showList. Values are stored exactly as given; nothing here computes one
 * counter from another.
 */
package com.norladex.model;

import java.io.Serializable;
import java.util.LinkedList;

public class AdPage implements Serializable{
    private int allNums;
    private int allPages;
    private int cpage;
    /**
     * getShowList hands out this same list, so changes made through it alter the page.
     */
    private LinkedList<AdList> showList;
    private int showNum;

    /**
     * Counters start at 0 and showList at null.
     */
    public AdPage() {
    }

    public AdPage(int allNums, int allPages, int cpage, LinkedList<AdList> showList, int showNum) {

        this.allNums = allNums;
        this.allPages = allPages;
        this.cpage = cpage;
        this.showList = showList;
        this.showNum = showNum;
    }

    public int getAllNums() {
        return allNums;
    }

    public int getAllPages() {
        return allPages;
    }

    public int getCpage() {
        return cpage;
    }

    public LinkedList<AdList> getShowList() {
        return showList;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setAllNums(int allNums) {
        this.allNums = allNums;
    }

    public void setAllPages(int allPages) {
        this.allPages = allPages;
    }

    public void setCpage(int cpage) {
        this.cpage = cpage;
    }

    public void setShowList(LinkedList<AdList> showList) {
        this.showList = showList;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }
}
