/*
 * Pairs a tagName with its content string, both fixed at construction unless a setter replaces
 * them. There is no no-argument constructor.
 */
package com.sytavel.home.bean;

public class SmoothScrollInfo {
    private String tagName;
    private String content;

    public SmoothScrollInfo(String tagName, String content) {
        this.tagName = tagName;
        this.content = content;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
