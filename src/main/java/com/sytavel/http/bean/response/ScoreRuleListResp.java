/*
 * Wraps a list of Item records, each holding integralSource, integralAward and integralInfo as
 * strings, and the bean applies no parsing, so integralAward must be converted by a caller before
 * any arithmetic.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class ScoreRuleListResp {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    /**
     * Stores the given list reference as is, so null is accepted and later returned from getData.
     */
    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        private String integralSource;
        private String integralAward;
        private String integralInfo;

        public String getIntegralSource() {
            return integralSource;
        }

        public void setIntegralSource(String integralSource) {
            this.integralSource = integralSource;
        }

        public String getIntegralAward() {
            return integralAward;
        }

        public void setIntegralAward(String integralAward) {
            this.integralAward = integralAward;
        }

        public String getIntegralInfo() {
            return integralInfo;
        }

        public void setIntegralInfo(String integralInfo) {
            this.integralInfo = integralInfo;
        }
    }
}
