package com.sytavel.http.bean.response;

import java.util.List;

/**
 * Product chain categories plus one relation status.
 */
public class ProdChainTypeItemResp {

    private List<Item> productChainList;
    /**
     * Reads 0 when never set.
     */
    private int relationStatus;

    public List<Item> getProductChainList() {
        return productChainList;
    }

    public void setProductChainList(List<Item> productChainList) {
        this.productChainList = productChainList;
    }

    public int getRelationStatus() {
        return relationStatus;
    }

    public void setRelationStatus(int relationStatus) {
        this.relationStatus = relationStatus;
    }

    public static class Item{
        /**
         * choose is text, not a boolean, so test it by string comparison.
         */
        private String choose;
        private String productCategoryCode;
        private String productCategoryName;

        public String getChoose() {
            return choose;
        }

        public void setChoose(String choose) {
            this.choose = choose;
        }

        public String getProductCategoryCode() {
            return productCategoryCode;
        }

        public void setProductCategoryCode(String productCategoryCode) {
            this.productCategoryCode = productCategoryCode;
        }

        public String getProductCategoryName() {
            return productCategoryName;
        }

        public void setProductCategoryName(String productCategoryName) {
            this.productCategoryName = productCategoryName;
        }
    }

}
