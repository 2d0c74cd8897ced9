/*
 * Page of news entries with four int counters and a LinkedList of NewsList in showList, stored as
 * given with no derived values. Unlike AdPage, it does not implement Serializable.
 */
package com.norladex.model;

import java.util.LinkedList;

public class NewsPage {
    private int allNums;
    private int allPages;
    private int cpage;
    /**
     * getShowList returns this same list, so callers share it rather than receiving a copy.
     */
    private LinkedList<NewsList> showList;
    private int showNum;

    public NewsPage(int allNums, int allPages, int cpage, LinkedList<NewsList> showList, int showNum) {
        this.allNums = allNums;
        this.allPages = allPages;
        this.cpage = cpage;
        this.showList = showList;
        this.showNum = showNum;
    }
    /**
     * Counters default to 0 and showList to null.
     */
    public NewsPage(){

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

    public LinkedList<NewsList> getShowList() {
        return showList;
    }

    public void setShowList(LinkedList<NewsList> showList) {
        this.showList = showList;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }
}
