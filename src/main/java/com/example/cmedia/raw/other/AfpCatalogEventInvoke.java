package com.example.cmedia.raw.other;

/**
 * Asks for the ad of a catalog (posted on the event bus; type names the navigation it is for).
 */
public class AfpCatalogEventInvoke {
    private final String type;
    private CatalogItem data;

    public AfpCatalogEventInvoke(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public CatalogItem getData() {
        return data;
    }

    public void setData(CatalogItem data) {
        this.data = data;
    }
}
