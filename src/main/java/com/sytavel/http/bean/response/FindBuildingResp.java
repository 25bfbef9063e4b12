/*
 * Wraps a list of items that each pair a String id with a buildName. The getter and setter pass
 * the list reference through unchanged.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class FindBuildingResp {
    /**
     * Null until setBuilds is called, so a reader must check for null before iterating.
     */
    private List<Item> builds;

    public List<Item> getBuilds() {
        return builds;
    }

    public void setBuilds(List<Item> builds) {
        this.builds = builds;
    }

    public static class Item {
        private String buildName;
        private String id;

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
