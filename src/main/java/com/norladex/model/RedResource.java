/*
 * Page of ShowList entries with the same four int counters and showList layout as AdPage, NewsPage
 * and ShopPage. Values are stored without checks or derived values.
 */
package com.norladex.model;

import java.util.LinkedList;

public class RedResource {
    private int allNums;
    private int allPages;
    private int cpage;
    /**
     * Returned by reference from getShowList, so edits made through the getter reach this object.
     */
    private LinkedList<ShowList> showList;
    private int showNum;

    public RedResource(int allNums, int allPages, int cpage, LinkedList<ShowList> showList, int showNum) {
        this.allNums = allNums;
        this.allPages = allPages;
        this.cpage = cpage;
        this.showList = showList;
        this.showNum = showNum;
    }

    /**
     * Leaves the counters at 0 and showList null until they are set.
     */
    public RedResource(){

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

    public LinkedList<ShowList> getShowList() {
        return showList;
    }

    public void setShowList(LinkedList<ShowList> showList) {
        this.showList = showList;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }
}
