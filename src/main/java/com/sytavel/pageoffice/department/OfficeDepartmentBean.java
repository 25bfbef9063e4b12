/*
 * One node of a department tree, with a name, staff count, id and leaf flag. The child departments
 * sit in nodes as the same type, so a whole tree nests through that field.
 */
package com.sytavel.pageoffice.department;

import java.util.List;

public class OfficeDepartmentBean {
    private String deptName;
    private String staffNum;
    private String deptId;
    /**
     * Stored as given, with no link to nodes; code that walks children should still check nodes
     * for null.
     */
    private boolean leaf;
    /**
     * May be null or empty for a node with no children.
     */
    private List<OfficeDepartmentBean> nodes;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getStaffNum() {
        return staffNum;
    }

    public void setStaffNum(String staffNum) {
        this.staffNum = staffNum;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public List<OfficeDepartmentBean> getNodes() {
        return nodes;
    }

    public void setNodes(List<OfficeDepartmentBean> nodes) {
        this.nodes = nodes;
    }
}
