package com.example.cmedia.raw.other;

import java.io.Serializable;

/**
 * The custom columns of a piece of content: its share picture, the tag shown in lists, and the
 * Qinghai article style with its editor and author lines.
 */
public class CustomColumns implements Serializable {
    public String listTag;
    public String share_logo;
    public String isQinghaiStyle;
    public String qinghaiEditor;
    public String qinghaiAuthor;

    public String getListTag() {
        return listTag;
    }

    public String getShare_logo() {
        return share_logo;
    }

    public String getIsQinghaiStyle() {
        return isQinghaiStyle;
    }

    public String getQinghaiEditor() {
        return qinghaiEditor;
    }

    public String getQinghaiAuthor() {
        return qinghaiAuthor;
    }
}
