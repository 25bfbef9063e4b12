/*
 * Holds an id and a list of service entries as nested Item objects, each with five String values.
 * A separate nested DataBean groups a list of MenuListBean entries with a commonlyUsedNum count.
 * The outer class has no DataBean field, so the two nested shapes are filled and read
 * independently.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class PersonalServiceResp {
    private String id;
    /**
     * Stored and returned by reference, and null until setServiceList is called.
     */
    private List<Item> serviceList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Item> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<Item> serviceList) {
        this.serviceList = serviceList;
    }

    public static class DataBean {
        private List<MenuListBean> menuList;
        /**
         * A primitive int that defaults to 0. No code here ties it to the size of menuList, so a
         * count of 3 alongside a two-item list is accepted.
         */
        private int commonlyUsedNum;

        public List<MenuListBean> getMenuList() {
            return menuList;
        }

        public void setMenuList(List<MenuListBean> menuList) {
            this.menuList = menuList;
        }

        public int getCommonlyUsedNum() {
            return commonlyUsedNum;
        }

        public void setCommonlyUsedNum(int commonlyUsedNum) {
            this.commonlyUsedNum = commonlyUsedNum;
        }

        /**
         * Each entry carries both an id and a pid as Strings. Nothing here checks that a pid
         * matches any id in the list, so a caller building a hierarchy from them must handle a pid
         * with no match.
         */
        public static class MenuListBean {
            private String id;
            private String pid;
            private String icon;
            private String path;
            private String name;
            /**
             * path and h5Path are separate Strings, and either can be null independently of the
             * other.
             */
            private String h5Path;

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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getH5Path() {
                return h5Path;
            }

            public void setH5Path(String h5Path) {
                this.h5Path = h5Path;
            }
        }
    }

    public static class Item {
        private String serviceId;
        private String serviceName;
        private String appLogoUrl;
        private String appServiceUrl;
        /**
         * parentId is a plain String, and it is not looked up against other serviceId values here.
         */
        private String parentId;

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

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

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }
    }
}
