/*
 * Nests DataBean and MainListBean, and only MainListBean holds data: a service name and a list of
 * ChildListBean entries.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class MainSerListHotResp {
    public static class DataBean {
        public static class MainListBean {
            private String serviceName;
            private List<ChildListBean> childList;

            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public List<ChildListBean> getChildList() {
                return childList;
            }

            public void setChildList(List<ChildListBean> childList) {
                this.childList = childList;
            }

            /**
             * ChildListBean declares no fields, so each element of childList carries no data of
             * its own.
             */
            public static class ChildListBean {
            }
        }
    }
}
