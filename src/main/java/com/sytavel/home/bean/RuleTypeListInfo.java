/*
 * Holds two lists of work numbers, whitelist and protect, each item wrapped in its own one-field
 * class. The two item classes have the same shape but are different types, so items from one list
 * cannot go into the other without conversion.
 */
package com.sytavel.home.bean;

import java.util.List;

public class RuleTypeListInfo {
    private List<Whitelist> whitelist;
    private List<Protect> protect;

    public List<Whitelist> getWhitelist() {
        return whitelist;
    }

    public void setWhitelist(List<Whitelist> whitelist) {
        this.whitelist = whitelist;
    }

    public List<Protect> getProtect() {
        return protect;
    }

    public void setProtect(List<Protect> protect) {
        this.protect = protect;
    }

    /**
     * A single work-number entry in the whitelist.
     */
    public static class Whitelist {
        private String workNumber;

        public String getWorkNumber() {
            return workNumber;
        }

        public void setWorkNumber(String workNumber) {
            this.workNumber = workNumber;
        }
    }

    /**
     * A single work-number entry in the protect list.
     */
    public static class Protect {
        private String workNumber;

        public String getWorkNumber() {
            return workNumber;
        }

        public void setWorkNumber(String workNumber) {
            this.workNumber = workNumber;
        }
    }
}
