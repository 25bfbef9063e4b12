/*
 * Holds one app result of the search with bean getters and setters over public fields; being
 * Serializable, it can be passed between screens.
 */
package com.example.cmedia.raw.other;

/**
 * An app (a link) found by the search: its name, icon and address.
 */
public class SearchAppItem implements java.io.Serializable {
    public String id;
    public String name;
    public String icon;
    /**
     * The address opened for this app.
     */
    public String link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
