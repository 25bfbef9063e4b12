/*
 * Plain data holder with public fields: a state flag and data holding a list of entries with app
 * id, id, name and icon.
 */
package com.example.cmedia.raw.other;

import java.util.List;

public class NavigateTagBean {

    public DataBean data;
    public boolean state;

    public static class DataBean {
        public List<MetaBean> meta;

        public static class MetaBean {

            public int app_id;
            public int id;
            public String name;
            public String icon;
        }
    }
}
