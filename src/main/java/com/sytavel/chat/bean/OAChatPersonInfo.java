/*
 * Nests a member record two levels deep, inside a BizData class that declares no fields itself.
 * MemberData keeps a work number, a name, a node name and two flags, checked and filter. Its only
 * constructor sets every field except filter.
 */
package com.sytavel.chat.bean;

public class OAChatPersonInfo {
    public static class BizData {
        public static class MemberData {
            private String name;
            private String workNumber;
            private boolean checked;
            /**
             * No constructor sets this, so it stays false until setFilter is called.
             */
            private boolean filter;
            private String nodeName;

            /**
             * The work number comes before the name here. Passing them the other way round stores
             * each in the other's field without any error.
             */
            public MemberData(String workNumber, String name, String nodeName, boolean checked) {
                this.workNumber = workNumber;
                this.name = name;
                this.nodeName = nodeName;
                this.checked = checked;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getWorkNumber() {
                return workNumber;
            }

            public void setWorkNumber(String workNumber) {
                this.workNumber = workNumber;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public boolean isFilter() {
                return filter;
            }

            public void setFilter(boolean filter) {
                this.filter = filter;
            }

            public String getNodeName() {
                return nodeName;
            }

            public void setNodeName(String nodeName) {
                this.nodeName = nodeName;
            }
        }
    }
}
