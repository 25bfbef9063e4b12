/*
 * Mirrors the nested JSON: the outer object has one params field, which holds the detail page's
 * url and title through plain getters and setters.
 */
package com.sytavel.h5.approval;

/**
 * 审批流列表（H5）跳转详情时传来的JSON：{"params":{"url":"...","title":"..."}}
 */
public class ApprovalH5DetailBean {
    public Params params;

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public static class Params {
        private String url;
        private String title;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
