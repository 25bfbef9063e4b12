/*
 * Wraps a list of records that each pair a project name with an id; the list and every field are
 * null until set.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class DecorateProListResp {
    /**
     * Stores the caller's list reference directly, so later changes to that list show through
     * getData.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        private String projectName;
        private String id;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
