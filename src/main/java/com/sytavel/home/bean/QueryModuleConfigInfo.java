/*
 * Carries three string settings for the home page modules. The accessor names copy the field
 * names' underscores and capitals exactly, so getNew_home_page reads new_home_page and
 * getFIRST_PAGE_ALL reads FIRST_PAGE_ALL.
 */
package com.sytavel.home.bean;

public class QueryModuleConfigInfo {

    private String new_home_page; //0关闭新版本 1打开新版本
    private String FIRST_PAGE_ALL;
    private String NEW_FIRST_PAGE;

    public String getNew_home_page() {
        return new_home_page;
    }

    public void setNew_home_page(String new_home_page) {
        this.new_home_page = new_home_page;
    }

    public String getFIRST_PAGE_ALL() {
        return FIRST_PAGE_ALL;
    }

    public void setFIRST_PAGE_ALL(String FIRST_PAGE_ALL) {
        this.FIRST_PAGE_ALL = FIRST_PAGE_ALL;
    }

    public String getNEW_FIRST_PAGE() {
        return NEW_FIRST_PAGE;
    }

    public void setNEW_FIRST_PAGE(String NEW_FIRST_PAGE) {
        this.NEW_FIRST_PAGE = NEW_FIRST_PAGE;
    }
}
