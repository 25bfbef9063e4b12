/*
 * Holds one media item as five private strings: a link, a publish date, a logo, a source name and
 * a title. Each has a plain getter and setter with no checks, and every field starts null.
 */
package com.solmedex.ovucomponents.bean;

public class XCardMediaInfo {

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    /**
     * Declared between accessors; field order has no effect on behaviour.
     */
    private String h5Url;
    /**
     * publishDate (String, optional): string ,
     * logo (String, optional): string ,
     * referName (String, optional): string ,
     * title (String, optional): string
     */
    private String publishDate;

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getReferName() {
        return referName;
    }

    public void setReferName(String referName) {
        this.referName = referName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * These three are declared after their accessors and also start null.
     */
    private String logo;
    private String referName;
    private String title;

}
