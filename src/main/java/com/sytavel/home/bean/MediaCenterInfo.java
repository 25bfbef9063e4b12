/*
 * Holds a list of media page records, each a group of text fields for one published item: link,
 * date, logo, source name and title. setPageRecords stores the list it is given, and the list is
 * null until it is set.
 */
package com.sytavel.home.bean;

import java.util.List;

public class MediaCenterInfo {

    private List<PageRecord> pageRecords;

    public List<PageRecord> getPageRecords() {
        return pageRecords;
    }

    public void setPageRecords(List<PageRecord> pageRecords) {
        this.pageRecords = pageRecords;
    }

    /**
     * Being static, PageRecord is built without an outer instance. Its fields are public and also
     * have accessors, so a direct field write and a setter change the same value.
     */
    public static class PageRecord {

        public String h5Url;
        public String publishDate;
        public String logo;
        public String referName;
        public String title;

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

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
    }

}
