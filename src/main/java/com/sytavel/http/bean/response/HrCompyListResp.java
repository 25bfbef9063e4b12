/*
 * Wraps a list of company summary items, each made of six string fields with getters and setters
 * and no other logic.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class HrCompyListResp {
    /**
     * Null until setData runs; the given list is stored as is, not copied.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * Counts such as jobCount and collectedCount are Strings, so a caller that needs numbers must
     * parse them and decide how to treat null or non-numeric text.
     */
    public static class Item {
        private String logo;
        private String name;
        private String jobCount;
        private String collectedCount;
        /**
         * markers is a single String here, unlike the list of Marker objects in
         * HrCompanyIntroResp; any splitting is left to callers.
         */
        private String markers;
        private String id;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJobCount() {
            return jobCount;
        }

        public void setJobCount(String jobCount) {
            this.jobCount = jobCount;
        }

        public String getCollectedCount() {
            return collectedCount;
        }

        public void setCollectedCount(String collectedCount) {
            this.collectedCount = collectedCount;
        }

        public String getMarkers() {
            return markers;
        }

        public void setMarkers(String markers) {
            this.markers = markers;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
