/*
 * Nests a list of keyword entries in DataBeanX, and the outer class has no members of its own, so
 * callers hold DataBeanX instances.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class SearchHistoryListResp {
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Each entry keeps one keyword string, which is null until set.
         */
        public static class DataBean {
            private String keyword;

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }
        }
    }
}
