package com.example.cmedia.raw.other;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An entry of a self-media account's menus: type 1 a content catalog (id), 2 a link, 3 a
 * sub-menu (children).
 */
public class AuthorMenuItem implements Serializable {
    public String id;
    public String name = "";
    public int type;
    public String link;
    public List<AuthorMenuItem> children = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public List<AuthorMenuItem> getChildren() {
        return children;
    }
}
