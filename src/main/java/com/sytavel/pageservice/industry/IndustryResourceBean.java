/*
 * Holds a three-level service tree as plain mutable data: a root node, its first-level children
 * and their second-level children. Each level carries its own id, parentId, a map of display and
 * link fields, and a list of child nodes. IndustryResourceActivity reads the root's children as
 * its list rows. The accessors do no checking or copying, so lists are shared by reference and
 * unset fields stay null, or 0 for the int flags. The three map classes repeat the same fields,
 * and appH5Url appears only below the root.
 */
package com.sytavel.pageservice.industry;

import java.util.List;

/**
 * Root of the tree; only its children list is read by the industry resource screen.
 */
public class IndustryResourceBean {

    /**
     * Display and link fields for the root itself, typed as MapBean, which lacks appH5Url.
     */
    private MapBean map;
    /**
     * parentId and id are kept as strings and are not checked against each other anywhere in this
     * class.
     */
    private String parentId;
    private String id;
    /**
     * First-level nodes; null when the data carries none, and callers receive this same list
     * instance.
     */
    private List<ChildrenBeanX> children;

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    /**
     * Stores the caller's list without copying, so later changes to it show through getChildren.
     */
    public void setChildren(List<ChildrenBeanX> children) {
        this.children = children;
    }

    /**
     * Root-level fields: the same set as MapBeanX minus appH5Url.
     */
    public static class MapBean {

        private String serviceName;
        private String isPerService;
        private String bigLogo;
        /**
         * isDevelop and isAddAble are ints while isPerService is a string, so checks on these
         * flags differ in type.
         */
        private int isDevelop;
        private int isAddAble;
        private String appLogoUrl;
        private String appServiceUrl;

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getIsPerService() {
            return isPerService;
        }

        public void setIsPerService(String isPerService) {
            this.isPerService = isPerService;
        }

        public String getBigLogo() {
            return bigLogo;
        }

        public void setBigLogo(String bigLogo) {
            this.bigLogo = bigLogo;
        }

        public int getIsDevelop() {
            return isDevelop;
        }

        public void setIsDevelop(int isDevelop) {
            this.isDevelop = isDevelop;
        }

        public int getIsAddAble() {
            return isAddAble;
        }

        public void setIsAddAble(int isAddAble) {
            this.isAddAble = isAddAble;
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
    }

    /**
     * First-level node and the row type of the industry resource list; it nests ChildrenBean for
     * the next level down.
     */
    public static class ChildrenBeanX {

        private MapBeanX map;
        private String id;
        private String parentId;
        /**
         * Second-level nodes under this entry; null if absent.
         */
        private List<ChildrenBean> children;

        public MapBeanX getMap() {
            return map;
        }

        public void setMap(MapBeanX map) {
            this.map = map;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Fields for a first-level node, adding appH5Url to the MapBean set.
         */
        public static class MapBeanX {

            private String serviceName;
            private String isPerService;
            private String bigLogo;
            private int isDevelop;
            private int isAddAble;
            private String appLogoUrl;
            private String appServiceUrl;
            private String appH5Url;

            public String getAppH5Url() {
                return appH5Url;
            }

            public void setAppH5Url(String appH5Url) {
                this.appH5Url = appH5Url;
            }

            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public String getIsPerService() {
                return isPerService;
            }

            public void setIsPerService(String isPerService) {
                this.isPerService = isPerService;
            }

            public String getBigLogo() {
                return bigLogo;
            }

            public void setBigLogo(String bigLogo) {
                this.bigLogo = bigLogo;
            }

            public int getIsDevelop() {
                return isDevelop;
            }

            public void setIsDevelop(int isDevelop) {
                this.isDevelop = isDevelop;
            }

            public int getIsAddAble() {
                return isAddAble;
            }

            public void setIsAddAble(int isAddAble) {
                this.isAddAble = isAddAble;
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
        }

        /**
         * Second-level node and the deepest typed level; below it, children is an untyped list.
         */
        public static class ChildrenBean {

            private MapBeanXX map;
            private String id;
            private String parentId;
            /**
             * The element type is left open, so any deeper nodes are not mapped to a bean class
             * here.
             */
            private List<?> children;

            public MapBeanXX getMap() {
                return map;
            }

            public void setMap(MapBeanXX map) {
                this.map = map;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            /**
             * Returns the stored list as List<?>, so callers must cast its elements themselves.
             */
            public List<?> getChildren() {
                return children;
            }

            public void setChildren(List<?> children) {
                this.children = children;
            }

            /**
             * Fields for a second-level node, with the same names and types as MapBeanX declared
             * in a different order.
             */
            public static class MapBeanXX {

                private String appH5Url;
                private String serviceName;
                private String isPerService;
                private String bigLogo;
                /**
                 * Defaults to 0 when not set, like isAddAble below.
                 */
                private int isDevelop;
                private int isAddAble;
                private String appLogoUrl;
                private String appServiceUrl;

                public String getAppH5Url() {
                    return appH5Url;
                }

                public void setAppH5Url(String appH5Url) {
                    this.appH5Url = appH5Url;
                }

                public String getServiceName() {
                    return serviceName;
                }

                public void setServiceName(String serviceName) {
                    this.serviceName = serviceName;
                }

                public String getIsPerService() {
                    return isPerService;
                }

                public void setIsPerService(String isPerService) {
                    this.isPerService = isPerService;
                }

                public String getBigLogo() {
                    return bigLogo;
                }

                public void setBigLogo(String bigLogo) {
                    this.bigLogo = bigLogo;
                }

                public int getIsDevelop() {
                    return isDevelop;
                }

                public void setIsDevelop(int isDevelop) {
                    this.isDevelop = isDevelop;
                }

                public int getIsAddAble() {
                    return isAddAble;
                }

                public void setIsAddAble(int isAddAble) {
                    this.isAddAble = isAddAble;
                }

                public String getAppLogoUrl() {
                    return appLogoUrl;
                }

                public void setAppLogoUrl(String appLogoUrl) {
                    this.appLogoUrl = appLogoUrl;
                }

                /**
                 * Same plain accessor as at the other levels; returns null when no URL was set.
                 */
                public String getAppServiceUrl() {
                    return appServiceUrl;
                }

                public void setAppServiceUrl(String appServiceUrl) {
                    this.appServiceUrl = appServiceUrl;
                }
            }
        }
    }
}
