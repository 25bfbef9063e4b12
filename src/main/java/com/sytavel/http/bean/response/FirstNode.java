/*
 * Builds a three-level tree: a FirstNode holds SecondNode children, and each SecondNode holds
 * ThirdNode children. Every level carries a NodeInfo under the name map. Only the top level has a
 * selected flag, so any selection below it has to be tracked elsewhere.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class FirstNode {
    /**
     * Holds the NodeInfo reference as given; the same reference is returned by getMap.
     */
    private NodeInfo map;
    /**
     * Defaults to false for a new instance and changes only through setSelected.
     */
    private boolean selected;
    private List<SecondNode> children;

    public NodeInfo getMap() {
        return map;
    }

    public void setMap(NodeInfo map) {
        this.map = map;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<SecondNode> getChildren() {
        return children;
    }

    public void setChildren(List<SecondNode> children) {
        this.children = children;
    }

    /**
     * Carries its own id and a parentId as plain Strings. Nothing here links parentId back to an
     * enclosing node, so keeping the two consistent is up to whoever fills them.
     */
    public static class SecondNode {
        private NodeInfo map;
        private String id;
        /**
         * Stored as given text, with no check against any other node's id.
         */
        private String parentId;
        private List<ThirdNode> children;

        public NodeInfo getMap() {
            return map;
        }

        public void setMap(NodeInfo map) {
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

        public List<ThirdNode> getChildren() {
            return children;
        }

        public void setChildren(List<ThirdNode> children) {
            this.children = children;
        }

        /**
         * The leaf level: it holds only a map and an id, and has no children list.
         */
        public static class ThirdNode {
            private NodeInfo map;
            private String id;

            public NodeInfo getMap() {
                return map;
            }

            public void setMap(NodeInfo map) {
                this.map = map;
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
