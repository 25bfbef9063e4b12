/*
 * Models a three-level job-type tree: a list of Parent nodes, each with a list of Child nodes,
 * each with a list of Leave nodes. Every level carries its own boolean selected flag next to its
 * name and, below the top, an id. The classes only store values; setting a flag on one level never
 * changes the flags above or below it, so any cascading selection must be done by callers walking
 * the lists.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class JobTypeResp {
    /**
     * Null until setJobTypes; the list is held by reference.
     */
    private List<Parent> jobTypes;

    public List<Parent> getJobTypes() {
        return jobTypes;
    }

    public void setJobTypes(List<Parent> jobTypes) {
        this.jobTypes = jobTypes;
    }

    public static class Parent {
        /**
         * Primitive booleans default to false, so each node at every level starts unselected until
         * its setter is called with true.
         */
        private boolean selected;
        private List<Child> children;
        /**
         * Parent has a name but no id, unlike Child and Leave.
         */
        private String parentName;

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

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public static class Child {
            private boolean selected;
            private String childName;
            private String childId;
            /**
             * Typed as List<Leave>, and Leave has no children field, so the tree stops at the
             * third level.
             */
            private List<Leave> children;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getChildName() {
                return childName;
            }

            public void setChildName(String childName) {
                this.childName = childName;
            }

            public String getChildId() {
                return childId;
            }

            public void setChildId(String childId) {
                this.childId = childId;
            }

            public List<Leave> getChildren() {
                return children;
            }

            public void setChildren(List<Leave> children) {
                this.children = children;
            }

            public static class Leave {
                private boolean selected;
                private String leaveName;
                private String leaveId;

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                public String getLeaveName() {
                    return leaveName;
                }

                public void setLeaveName(String leaveName) {
                    this.leaveName = leaveName;
                }

                public String getLeaveId() {
                    return leaveId;
                }

                public void setLeaveId(String leaveId) {
                    this.leaveId = leaveId;
                }
            }
        }
    }
}
