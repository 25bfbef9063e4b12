/*
 * Reads a catalog's tip-off form settings from a JSON meta object into public flags, a selectable
 * catalog list and a Statement. parseMeta starts from the defaults and overrides only the keys the
 * JSON carries, so a null meta yields the defaults.
 */
package com.example.cmedia.raw.other;

import org.json.JSONObject;

/**
 * The tip-off form as its catalog configures it: which fields must be filled, which catalogs
 * may be chosen ("0" = all, else comma-separated ids), and the statement the user agrees to.
 */
public class BaoLiaoLayerField {
    /**
     * Content and nickname are required by default; the other fields are optional.
     */
    public boolean contentIsMust = true;
    public boolean phoneMust;
    public boolean locationMust;
    public boolean realNameMust;
    public boolean nicknameMust = true;
    private String select_catalog_id = "0";
    private Statement statement = new Statement();

    public static BaoLiaoLayerField parseMeta(JSONObject meta) {
        BaoLiaoLayerField field = new BaoLiaoLayerField();
        if (meta == null) {
            return field;
        }
        // Only the value 1 turns a flag on. 0, 2 or any other number turns it off, and an absent
        // key keeps the default given here.
        field.contentIsMust = meta.optInt("content_must", 1) == 1;
        field.phoneMust = meta.optInt("phone_must", 0) == 1;
        field.locationMust = meta.optInt("location_must", 0) == 1;
        field.realNameMust = meta.optInt("realname_must", 0) == 1;
        field.nicknameMust = meta.optInt("nickname_must", 1) == 1;
        field.select_catalog_id = meta.optString("select_catalog_id", "0");
        JSONObject statement = meta.optJSONObject("statement");
        // Without a statement object, the statement stays not required, with an empty title and
        // content.
        if (statement != null) {
            field.statement.require = statement.optInt("require", 0) == 1;
            // optString without a default returns an empty string for a missing key.
            field.statement.title = statement.optString("title");
            field.statement.content = statement.optString("content");
        }
        return field;
    }

    public String getSelect_catalog_id() {
        return select_catalog_id;
    }

    public Statement getStatement() {
        return statement;
    }

    public static class Statement {
        private boolean require;
        private String title = "";
        private String content = "";

        public boolean isRequire() {
            return require;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
