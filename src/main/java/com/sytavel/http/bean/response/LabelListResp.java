/*
 * Wraps a list of labels, each with a name, count, evaluate value and id, all kept as strings
 * behind getters and setters.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class LabelListResp {
    /**
     * Null until setLabelList, and stored by reference.
     */
    private List<Item> labelList;

    public List<Item> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<Item> labelList) {
        this.labelList = labelList;
    }

    public static class Item {
        private String name;
        /**
         * count is a String, so numeric use needs parsing and a plan for null or non-numeric text.
         */
        private String count;
        private String evaluate;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
