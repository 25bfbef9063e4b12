/*
 * Holds style settings for the detail page: whether the top bar shows, a LinkedHashSet of strings,
 * and a ShowIcon of icon strings. The string constants match the field-name prefixes in ShowIcon.
 * The set and the icons stay null until initDefault or their setters are called.
 */
package com.example.cmedia.raw.other;

import java.util.LinkedHashSet;

public class NewsDetailStyleConfig {
    public static final String LIKE_BUTTON = "good_button";
    public static final String COMMENT_BUTTON = "comment_button";
    public static final String COMMENT_BOX = "comment_box";
    public static final String SHARE_BUTTON = "share_button";
    public static final String COLLECT_BUTTON = "collection_button";

    private boolean showTopBar;

    public boolean isShowTopBar() {
        return showTopBar;
    }

    public void setShowTopBar(boolean showTopBar) {
        this.showTopBar = showTopBar;
    }

    /**
     * Keeps insertion order and drops duplicates; it is null until initDefault or setLinkedHashSet
     * runs.
     */
    private LinkedHashSet<String> linkedHashSet;

    public LinkedHashSet<String> getLinkedHashSet() {
        return linkedHashSet;
    }

    public void setLinkedHashSet(LinkedHashSet<String> linkedHashSet) {
        this.linkedHashSet = linkedHashSet;
    }

    public ShowIcon showIcon;

    public void setShowIcon(ShowIcon showIcon) {
        this.showIcon = showIcon;
    }

    public ShowIcon getShowIcon() {
        return showIcon;
    }

    /**
     * Each field name pairs a button key constant with an un or on state; only the like and
     * collection buttons have an on icon.
     */
    public static class ShowIcon{
        public String good_button_un_icon;
        public String good_button_on_icon;
        public String collection_button_un_icon;
        public String collection_button_on_icon;
        public String comment_button_un_icon;
        public String share_button_un_icon;
    }

    /**
     * Replaces both the set and the icons with new objects: an empty set, and every icon field set
     * to an empty string instead of being left null.
     */
    public void initDefault(){
        this.linkedHashSet = new LinkedHashSet<>();
        ShowIcon showIcon = new ShowIcon();
        showIcon.good_button_un_icon = "";
        showIcon.good_button_on_icon = "";
        showIcon.collection_button_un_icon = "";
        showIcon.collection_button_on_icon = "";
        showIcon.comment_button_un_icon = "";
        showIcon.share_button_un_icon = "";
        this.setShowIcon(showIcon);
    }
}
