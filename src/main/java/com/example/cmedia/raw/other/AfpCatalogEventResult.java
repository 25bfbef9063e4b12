package com.example.cmedia.raw.other;

/**
 * The ad answer for a navigation (posted sticky on the event bus; type names the navigation).
 */
public class AfpCatalogEventResult {
    private final String type;
    private Object data;

    public AfpCatalogEventResult(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
