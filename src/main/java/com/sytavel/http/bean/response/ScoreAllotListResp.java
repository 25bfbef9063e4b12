/*
 * Wraps a list of allocation records whose fields are all text with plain accessors; setData keeps
 * the list it is given rather than a copy.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class ScoreAllotListResp {

    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item{

        /**
         * assignTotal and emplNum are text and are never checked against each other here; callers
         * must parse both before comparing them.
         */
        private  String assignTotal;
        /**
         * Stored as given, with no date format enforced.
         */
        private  String createTime;
        private  String emplNum;
        private  String id;
        private  String integralInfo;

        public String getAssignTotal() {
            return assignTotal;
        }

        public void setAssignTotal(String assignTotal) {
            this.assignTotal = assignTotal;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEmplNum() {
            return emplNum;
        }

        public void setEmplNum(String emplNum) {
            this.emplNum = emplNum;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntegralInfo() {
            return integralInfo;
        }

        public void setIntegralInfo(String integralInfo) {
            this.integralInfo = integralInfo;
        }
    }
}
