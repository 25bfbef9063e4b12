/*
 * Models a three-level tree: a GoodsCateResp holds Child entries, and each Child holds Child2
 * entries. Each level has its own name and selected flag. Only the lowest level carries an id.
 * Because the flags are separate fields, selecting a node does not touch its parent or its
 * children; any cascading has to be done by the caller.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class GoodsCateResp {
    /**
     * Defaults to false for a new instance.
     */
    private boolean selected;
    private List<Child> children;
    private String name;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<Child> getChildren() {
        return children;
    }

    public void setChildren(List<Child> children) {
        this.children = children;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Has a name and children but no id, so entries at this level can only be told apart by name
     * or position.
     */
    public static class Child {
        private boolean selected;
        private List<Child2> children;
        private String name;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<Child2> getChildren() {
            return children;
        }

        public void setChildren(List<Child2> children) {
            this.children = children;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The leaf level: it holds no children list.
         */
        public static class Child2 {
            private boolean selected;
            private String name;
            /**
             * Only this level carries an id in this tree.
             */
            private String id;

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
        }
    }
}
