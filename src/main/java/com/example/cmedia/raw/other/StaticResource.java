/*
 * Holds one static resource as two strings, its content and its creative type, both null until
 * set.
 */
package com.example.cmedia.raw.other;

public class StaticResource {
    // 静态资源数据
    private String content;

    // 静态资源类型
    private String creativeType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreativeType() {
        return creativeType;
    }

    public void setCreativeType(String creativeType) {
        this.creativeType = creativeType;
    }

}
