/*
 * Models a three-level tree. The top node holds an id, text and a list of FloorChildBean children;
 * each child holds its own id, text and a list of HouseChildBean leaves. Every level uses the same
 * id and text pair, and child lists are null until set, so walking the tree needs a null check at
 * each level.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 项目空间树（getParkTreeById.do）：分期，其下楼栋（FloorChildBean），再下房屋（HouseChildBean）
 */
public class ParkInfoById implements Serializable {

    private String id;
    private String text;
    private List<FloorChildBean> nodes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<FloorChildBean> getNodes() {
        return nodes;
    }

    public void setNodes(List<FloorChildBean> nodes) {
        this.nodes = nodes;
    }

    /**
     * The middle level, static nested so it can be built and serialized without a ParkInfoById.
     */
    public static class FloorChildBean implements Serializable {

        private String id;
        private String text;
        private List<HouseChildBean> nodes;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<HouseChildBean> getNodes() {
            return nodes;
        }

        public void setNodes(List<HouseChildBean> nodes) {
            this.nodes = nodes;
        }

        /**
         * The leaf level, with only an id and text and no nodes list, so the tree stops here.
         */
        public static class HouseChildBean implements Serializable {

            private String id;
            private String text;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
