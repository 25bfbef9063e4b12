/*
 * Groups workbench entries under a title. Both the outer class and NodeData implement
 * Serializable, so a whole WorkbenchesInfo, nodes included, can be written by Java serialization
 * provided the List implementation is itself serializable.
 */
package com.sytavel.home.bean;

import java.io.Serializable;
import java.util.List;

public class WorkbenchesInfo implements Serializable {
    private String title;
    private List<NodeData> nodes;

    public WorkbenchesInfo(String title, List<NodeData> nodes) {
        this.title = title;
        this.nodes = nodes;
    }

    public List<NodeData> getNodes() {
        return nodes;
    }

    public void setNodes(List<NodeData> nodes) {
        this.nodes = nodes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Must stay Serializable along with the outer class. Adding a field of a non-serializable type
     * here would make writing the outer object fail with NotSerializableException.
     */
    public static class NodeData implements Serializable {
        private String id;
        private String icon;
        private String name;
        private String path;
        private String h5Path;
        private boolean canDrag;
        private int unReadCount;

        /**
         * Sets only id, icon, name, path and h5Path. canDrag starts false and unReadCount starts
         * at 0 until their setters run.
         */
        public NodeData(String id, String icon, String name, String path, String h5Path) {
            this.id = id;
            this.icon = icon;
            this.name = name;
            this.path = path;
            this.h5Path = h5Path;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }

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

        public String getH5Path() {
            return h5Path;
        }

        public void setH5Path(String h5Path) {
            this.h5Path = h5Path;
        }

        public boolean isCanDrag() {
            return canDrag;
        }

        public void setCanDrag(boolean canDrag) {
            this.canDrag = canDrag;
        }
    }
}
