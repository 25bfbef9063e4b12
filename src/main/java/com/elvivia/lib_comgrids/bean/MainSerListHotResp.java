/*
 * Data holder for the hot-service cards. A DataBean holds a list of MainListBean cards, and each
 * card carries display text, paths, a banner and a childList of MainSerListResp node objects, so
 * card children share that tree type. All members are plain getters and setters with no logic, and
 * unset fields stay null. The outer class declares no fields of its own, only the nested types.
 */
package com.elvivia.lib_comgrids.bean;

import java.util.List;

/**
 * 首页热门服务卡片：每张卡片(MainListBean)下挂服务节点
 */
public class MainSerListHotResp {

    public static class DataBean {
        /**
         * Null until set; callers must check before iterating.
         */
        private List<MainListBean> mainList;

        public List<MainListBean> getMainList() {
            return mainList;
        }

        public void setMainList(List<MainListBean> mainList) {
            this.mainList = mainList;
        }

        public static class MainListBean {
            private String id;
            private String name;
            private String serviceName;
            private String descs;
            private String path;
            /**
             * Spelled h5path here but h5Path in MainSerListResp, so the two classes expose it
             * under different names.
             */
            private String h5path;
            private String banner;
            /**
             * Each child is a full NodesBean, which may itself hold nested nodes.
             */
            private List<MainSerListResp.DataBean.NodesBean> childList;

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

            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getH5path() {
                return h5path;
            }

            public void setH5path(String h5path) {
                this.h5path = h5path;
            }

            public String getBanner() {
                return banner;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }

            public List<MainSerListResp.DataBean.NodesBean> getChildList() {
                return childList;
            }

            public void setChildList(List<MainSerListResp.DataBean.NodesBean> childList) {
                this.childList = childList;
            }

        }
    }
}
