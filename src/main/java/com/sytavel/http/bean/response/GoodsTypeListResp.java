/*
 * Models a three-level type tree: the root holds Child entries, and each Child holds Child2
 * entries. Every level has a name and an id. The two lower levels also carry an image URL, while
 * the selected flag exists only at the root. Selection below the root is therefore not recorded in
 * this structure.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class GoodsTypeListResp {
    /**
     * Null until setChildren runs. The stored list is returned as is, so edits through the getter
     * change this object.
     */
    private List<Child> children;
    /**
     * Defaults to false. This is the only selected flag in the tree.
     */
    private boolean selected;
    private String name;
    private String id;

    public List<Child> getChildren() {
        return children;
    }

    public void setChildren(List<Child> children) {
        this.children = children;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Differs from GoodsCateResp.Child by having an id and an image URL but no selected flag.
     */
    public static class Child {
        private String name;
        private List<Child2> children;
        private String imageUrl;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Child2> getChildren() {
            return children;
        }

        public void setChildren(List<Child2> children) {
            this.children = children;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The leaf level: it holds no children list.
         */
        public static class Child2 {
            private String name;
            private String imageUrl;
            private String id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
