/*
 * Wraps the industry list. Each Item keeps only dicItem and id, from entries whose sample also
 * shows dicValue, dicLabel, sortNo and other keys.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class IndustryInfoResp {
//    {
//        "dicValue": "1",
//            "dicItem": "服务业",
//            "dicLabel": "服务业",
//            "comments": "服务业",
//            "sortNo": 1,
//            "parentValue": "2",
//            "id": "10"
//    }

    private List<Item> industry;

    public List<Item> getIndustry() {
        return industry;
    }

    public void setIndustry(List<Item> industry) {
        this.industry = industry;
    }

    /**
     * Both fields are Strings, so the number-like id in the sample must be parsed before it is
     * used as a number.
     */
    public static class Item {
        private String dicItem;
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDicItem() {
            return dicItem;
        }

        public void setDicItem(String dicItem) {
            this.dicItem = dicItem;
        }
    }
}
