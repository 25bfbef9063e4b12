/*
 * The outer class declares no fields of its own; all data lives in the static nested DataBean,
 * which holds an id, a name and a logourl as text.
 */
package com.sytavel.http.bean.response;

public class EnterpriseListResp {
    /**
     * Static, so it can be created without an outer instance.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String logourl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogourl() {
            return logourl;
        }

        public void setLogourl(String logourl) {
            this.logourl = logourl;
        }
    }
}
