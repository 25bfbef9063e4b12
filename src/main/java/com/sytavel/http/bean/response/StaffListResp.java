/*
 * Holds a list of staff Item entries, each carrying an id, a staff name, an input score string and
 * a StaffInputScoreTextWatcher reference. The watcher is kept on the bean exactly as it was set,
 * so it stays attached to its Item for as long as that Item is reachable.
 */
package com.sytavel.http.bean.response;

import com.sytavel.pagemine.score.adapter.allot.StaffInputScoreTextWatcher;

import java.util.List;

public class StaffListResp {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        /**
         * inputScore is text, so summing or comparing scores needs parsing, which fails on null or
         * non-numeric values.
         */
        private String inputScore;
        private String id;
        private StaffInputScoreTextWatcher myTextWatcher;
        private String staffName;

        public String getInputScore() {
            return inputScore;
        }

        public void setInputScore(String inputScore) {
            this.inputScore = inputScore;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public StaffInputScoreTextWatcher getMyTextWatcher() {
            return myTextWatcher;
        }

        public void setMyTextWatcher(StaffInputScoreTextWatcher myTextWatcher) {
            this.myTextWatcher = myTextWatcher;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }
    }
}
