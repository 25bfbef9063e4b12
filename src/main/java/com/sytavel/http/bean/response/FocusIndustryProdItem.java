/*
 * Groups a list of Prod entries under one industry code and name. A selected flag sits at both
 * levels. The two flags are separate fields, so setting one never changes the other or any
 * sibling; a caller that wants them linked must update both.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class FocusIndustryProdItem {
    private String industryCode;
    /**
     * Defaults to false and does not follow the selected state of the entries in productList.
     */
    private boolean selected;
    private List<Prod> productList;
    private String industryName;

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<Prod> getProductList() {
        return productList;
    }

    public void setProductList(List<Prod> productList) {
        this.productList = productList;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    /**
     * Static nested, so a Prod can be built and kept on its own without an enclosing
     * FocusIndustryProdItem.
     */
    public static class Prod {
        /**
         * Defaults to false, and each Prod keeps its own flag independently of the others in the
         * list.
         */
        private boolean selected;
        private String id;
        private String industryProductName;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIndustryProductName() {
            return industryProductName;
        }

        public void setIndustryProductName(String industryProductName) {
            this.industryProductName = industryProductName;
        }
    }
}
