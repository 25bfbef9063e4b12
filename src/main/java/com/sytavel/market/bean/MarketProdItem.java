/*
 * Mutable bean for one product row: id, category code and name, a user-selected flag, an int
 * relation status taken from the REL_ constants, and a string choice flag taken from CHOOSE_YES
 * and CHOOSE_NO. It only stores what callers set.
 */
package com.sytavel.market.bean;

public class MarketProdItem {

    private String prodId;
    private boolean isUserSelected;
    private String productCategoryCode;
    private String productCategoryName;

    public static final int REL_UP = 0;//有上游
    public static final int REL_MID = 1;//有中游
    public static final int REL_DOWN = 2;//有下游
    public static final int REL_NONE = -1;//无关联状态

    public static final String CHOOSE_YES = "1";
    public static final String CHOOSE_NO = "0";

    /**
     * Null until set, so it matches neither CHOOSE_YES nor CHOOSE_NO.
     */
    private String choose;

    /**
     * Defaults to 0, which equals REL_UP, so a new item reads as having an upstream link until
     * REL_NONE or another value is set.
     */
    private int relationStatus;

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public boolean isUserSelected() {
        return isUserSelected;
    }

    public void setUserSelected(boolean userSelected) {
        isUserSelected = userSelected;
    }

    public int getRelationStatus() {
        return relationStatus;
    }

    public void setRelationStatus(int relationStatus) {
        this.relationStatus = relationStatus;
    }

    public String getChoose(){
        return choose;
    }

    public void setChoose(String choose){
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
