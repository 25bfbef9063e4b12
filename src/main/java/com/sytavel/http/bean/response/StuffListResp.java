/*
 * Wraps a list of StuffItem name and id pairs under the field stuff rather than data, so the list
 * is read through getStuff; each entry's two Strings are null until set.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class StuffListResp {
    private List<StuffItem> stuff;

    public List<StuffItem> getStuff() {
        return stuff;
    }

    public void setStuff(List<StuffItem> stuff) {
        this.stuff = stuff;
    }

    public static class StuffItem {
        private String name;
        private String id;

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
