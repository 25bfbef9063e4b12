/*
 * Nests two static classes, and only the innermost, MainListBean, carries data: four string fields
 * with getters and setters. The outer class and DataBean hold no fields, so an instance of either
 * carries no state.
 */
package com.sytavel.http.bean.response;

public class HotsResp2 {
    public static class DataBean {
        /**
         * Being static, MainListBean can be created without any HotsResp2 or DataBean instance;
         * its fields start null and change only through the setters.
         */
        public static class MainListBean {
            private String appLogoUrl;
            private String appServiceUrl;
            private String serviceName;
            private String appH5Url;

            public String getAppLogoUrl() {
                return appLogoUrl;
            }

            public void setAppLogoUrl(String appLogoUrl) {
                this.appLogoUrl = appLogoUrl;
            }

            public String getAppServiceUrl() {
                return appServiceUrl;
            }

            public void setAppServiceUrl(String appServiceUrl) {
                this.appServiceUrl = appServiceUrl;
            }

            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public String getAppH5Url() {
                return appH5Url;
            }

            public void setAppH5Url(String appH5Url) {
                this.appH5Url = appH5Url;
            }
        }
    }
}
