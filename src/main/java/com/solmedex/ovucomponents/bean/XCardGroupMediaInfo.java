/*
 * Wraps a list of page records for a media group. Each PageRecord holds a link, a full and a short
 * publish date, a logo, a source name and a title as strings. PageRecord is a static nested class
 * with public fields as well as plain getters and setters, so values can be read or written either
 * way with the same effect.
 */
package com.solmedex.ovucomponents.bean;

import java.util.List;

public class XCardGroupMediaInfo {

    private List<PageRecord> pageRecords;

    public List<PageRecord> getPageRecords() {
        return pageRecords;
    }

    public void setPageRecords(List<PageRecord> pageRecords) {
        this.pageRecords = pageRecords;
    }

    /**
     * Static, so records can be created without an XCardGroupMediaInfo instance.
     */
    public static class PageRecord {
        public String h5Url;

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

        /**
         * Reads the field publicShortDate as set; it is not derived from publishDate.
         */
        public String getPublicShortDate() {
            return publicShortDate;
        }

        public void setPublicShortDate(String publicShortDate) {
            this.publicShortDate = publicShortDate;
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
         * Declared after the accessors, which has no effect; every field starts null.
         */
        public String publishDate;
        public String publicShortDate;
        public String logo;
        public String referName;
        public String title;
    }

}
