/*
 * Models a two-level industry tree: the top object carries an id, code and name plus a list of
 * NodeBean children, and each NodeBean repeats the same three string fields without a child list
 * of its own. Nothing links a node back to its parent, so callers that need the parent's code must
 * keep it themselves.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class IndustryInfoResp1 {
    private String id;
    private String industryCode;
    private String industryName;
    /**
     * Null until setNode; null and an empty list both mean no children, so callers must check for
     * each.
     */
    private List<NodeBean> node;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public List<NodeBean> getNode() {
        return node;
    }

    public void setNode(List<NodeBean> node) {
        this.node = node;
    }

    /**
     * NodeBean has no node field, so the tree stops at this second level.
     */
    public static class NodeBean {
        private String id;
        private String industryCode;
        private String industryName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIndustryCode() {
            return industryCode;
        }

        public void setIndustryCode(String industryCode) {
            this.industryCode = industryCode;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }
    }
}
