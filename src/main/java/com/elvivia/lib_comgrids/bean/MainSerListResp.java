/*
 * Data holder for the service menu. data is a list of DataBean modules, each with a nodes list of
 * NodesBean entries, and every NodesBean has its own nodes list, so the menu is a tree of any
 * depth. The types only hold values through getters and setters. Object and String fields start
 * null and int fields start at 0, so code walking the tree must check each nodes list for null.
 * MainSerListHotResp reuses NodesBean for its cards' children, so a change here changes both
 * shapes.
 */
package com.elvivia.lib_comgrids.bean;

import java.util.List;

/**
 * 服务菜单：模块(DataBean，如首页、办公)下挂多级菜单节点(NodesBean，节点下还可以有nodes)
 */
public class MainSerListResp {

    /**
     * Top-level list of modules; null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the list reference as given.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String path;
        private String moduleId;
        private String connectedModuleId;
        /**
         * moduleHidden is a String, not a boolean, so reading it needs a string comparison.
         */
        private String moduleHidden;
        private String icon;
        private String h5Path;
        /**
         * Defaults to 0 when unset; nothing in these classes sorts by it.
         */
        private int orderNo;
        /**
         * Root nodes of this module; null when none have been set.
         */
        private List<NodesBean> nodes;

        /**
         * icon, h5Path and orderNo have getters but no setters, so outside this class they can
         * only be read.
         */
        public String getIcon() {
            return icon;
        }

        public String getH5Path() {
            return h5Path;
        }

        public int getOrderNo() {
            return orderNo;
        }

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

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getConnectedModuleId() {
            return connectedModuleId;
        }

        public void setConnectedModuleId(String connectedModuleId) {
            this.connectedModuleId = connectedModuleId;
        }

        public String getModuleHidden() {
            return moduleHidden;
        }

        public void setModuleHidden(String moduleHidden) {
            this.moduleHidden = moduleHidden;
        }

        public List<NodesBean> getNodes() {
            return nodes;
        }

        public void setNodes(List<NodesBean> nodes) {
            this.nodes = nodes;
        }

        /**
         * Unlike DataBean, every field here has both a getter and a setter. A node holds no
         * reference to the node above it; only the nodes lists link the tree downward.
         */
        public static class NodesBean {
            private String id;
            private String pid;
            private String name;
            private String serviceName;
            private String icon;
            private String path;
            private String h5Path;
            private String appServiceUrl;
            private String descs;
            private String banner;
            /**
             * createTime is kept as the raw String, with no date parsing in this class.
             */
            private String createTime;
            /**
             * msgNum is an int, so an absent value reads as 0, while the two cooperation counts
             * below are Strings and read as null.
             */
            private int msgNum;
            private String cooperationCount;
            private String weekCooperationCount;
            /**
             * Child nodes of the same type; recursion over the tree has to handle both a null and
             * an empty list here.
             */
            private List<NodesBean> nodes;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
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

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getH5Path() {
                return h5Path;
            }

            public void setH5Path(String h5Path) {
                this.h5Path = h5Path;
            }

            public String getAppServiceUrl() {
                return appServiceUrl;
            }

            public void setAppServiceUrl(String appServiceUrl) {
                this.appServiceUrl = appServiceUrl;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public String getBanner() {
                return banner;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getMsgNum() {
                return msgNum;
            }

            public void setMsgNum(int msgNum) {
                this.msgNum = msgNum;
            }

            public String getCooperationCount() {
                return cooperationCount;
            }

            public void setCooperationCount(String cooperationCount) {
                this.cooperationCount = cooperationCount;
            }

            public String getWeekCooperationCount() {
                return weekCooperationCount;
            }

            public void setWeekCooperationCount(String weekCooperationCount) {
                this.weekCooperationCount = weekCooperationCount;
            }

            public List<NodesBean> getNodes() {
                return nodes;
            }

            public void setNodes(List<NodesBean> nodes) {
                this.nodes = nodes;
            }

        }
    }
}
