/*
 * Holds a list of work records, each with an id, a work unit name and a work date as Strings. The
 * outer class wraps the list, and Item holds one record.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class MyWorkUnitServiceResp {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        private String id;
        private String worktunitName;
        /**
         * The date is kept as text, so ordering records by it requires parsing first.
         */
        private String workDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWorktunitName() {
            return worktunitName;
        }

        public void setWorktunitName(String worktunitName) {
            this.worktunitName = worktunitName;
        }

        public String getWorkDate() {
            return workDate;
        }

        public void setWorkDate(String workDate) {
            this.workDate = workDate;
        }
    }
}
