/*
 * The outer class has no fields or methods; it only namespaces the static Item type, which pairs a
 * display text with an id.
 */
package com.sytavel.http.bean.response;

public class CompanyParkListResp {
    public static class Item {
        private String text;
        private String id;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
