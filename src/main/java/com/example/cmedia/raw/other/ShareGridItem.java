package com.example.cmedia.raw.other;

/**
 * One entry of a share menu: its label, icon and the key the click handler reads.
 */
public class ShareGridItem {
    public String label;
    public int icon;
    public String key;

    public ShareGridItem(String label, int icon, String key) {
        this.label = label;
        this.icon = icon;
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public int getIcon() {
        return icon;
    }

    public String getKey() {
        return key;
    }
}
