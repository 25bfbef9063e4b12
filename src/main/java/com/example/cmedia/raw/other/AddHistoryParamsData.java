/*
 * A plain serializable record of one browsing-history entry. Its fields are public, and each
 * getter and setter only reads or writes its own field, so setting a field directly has the same
 * effect as calling the setter.
 */
package com.example.cmedia.raw.other;

/**
 * An entry of the user's browsing history: what was opened (source, source_id, type), with its title, summary, address and picture.
 */
public class AddHistoryParamsData implements java.io.Serializable {
    public int source;
    /**
     * source_id is a long, so ids beyond the int range still fit, unlike source.
     */
    public long source_id;
    public String type;
    public String title;
    public String summary;
    public String url;
    public String logo;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public long getSource_id() {
        return source_id;
    }

    public void setSource_id(long source_id) {
        this.source_id = source_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
