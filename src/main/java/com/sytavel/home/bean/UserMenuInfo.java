/*
 * Holds the user's menus in two lists. Each topMenu entry has an id, an icon, a name, a path, an
 * h5Path and an unread count. Each middleMenu section has its own name, path and h5Path plus a
 * list of NodeData items, and each NodeData carries a name, a banner, an icon, two logo images and
 * its own path and h5Path, so targets exist at both section and item level. All values are stored
 * and returned as set; nothing here orders or checks them.
 */
package com.sytavel.home.bean;

import java.util.List;

public class UserMenuInfo {
    /**
     * Both lists stay null until they are set.
     */
    private List<MiddleMenu> middleMenu;
    private List<TopMenu> topMenu;

    public List<MiddleMenu> getMiddleMenu() {
        return middleMenu;
    }

    public void setMiddleMenu(List<MiddleMenu> middleMenu) {
        this.middleMenu = middleMenu;
    }

    public List<TopMenu> getTopMenu() {
        return topMenu;
    }

    public void setTopMenu(List<TopMenu> topMenu) {
        this.topMenu = topMenu;
    }

    /**
     * A menu section whose nodes list holds its entries. The section's own path and h5Path are
     * kept separate from each node's.
     */
    public static class MiddleMenu {
        private String path;
        /**
         * nodes is null until set, so an unset section (null) and an empty one (an empty list) can
         * be told apart.
         */
        private List<NodeData> nodes;
        private String name;
        private String h5Path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public List<NodeData> getNodes() {
            return nodes;
        }

        public void setNodes(List<NodeData> nodes) {
            this.nodes = nodes;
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

        /**
         * One entry within a section. appLogoImg1 and appLogoImg2 are two separate image strings,
         * and nothing here chooses between them.
         */
        public static class NodeData {
            private String name;
            private String banner;
            private String path;
            private String h5Path;
            private String icon;
            private String appLogoImg1;
            private String appLogoImg2;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBanner() {
                return banner;
            }

            public void setBanner(String banner) {
                this.banner = banner;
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

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getAppLogoImg1() {
                return appLogoImg1;
            }

            public void setAppLogoImg1(String appLogoImg1) {
                this.appLogoImg1 = appLogoImg1;
            }

            public String getAppLogoImg2() {
                return appLogoImg2;
            }

            public void setAppLogoImg2(String appLogoImg2) {
                this.appLogoImg2 = appLogoImg2;
            }
        }
    }

    /**
     * A top menu entry whose unReadCount defaults to 0 when never set, so a missing count reads as
     * zero.
     */
    public static class TopMenu {
        private String id;
        private String icon;
        private String name;
        private String path;
        private String h5Path;
        private int unReadCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }
    }
}
