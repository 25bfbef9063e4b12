/*
 * Plain data holder for one product in a product chain: its category name and code, whether the
 * user picked it, its upstream, middle or downstream relation, and whether it may be chosen. It
 * has no logic, and callers set and read each field through the accessors.
 */
package com.sytavel.pageservice.market.bean;

// 产品链Model
public class MarketProdItem {

    // 产品与产品链的关系
    /** 不满足上下游关系 */
    public static final int REL_NONE = -1;
    /** 上下游关系 - 上游 */
    public static final int REL_UP = 0;
    /** 上下游关系 - 中间 */
    public static final int REL_MID = 1;
    /** 上下游关系 - 下游 */
    public static final int REL_DOWN = 2;

    // 是否可被选择作为产品链
    public static final String CHOOSE_NO = "0";
    /**
     * CHOOSE_NO and CHOOSE_YES are string codes rather than booleans, so the choose field has to
     * be compared by string value.
     */
    public static final String CHOOSE_YES = "1";

    // 主键
    private String prodId;
    // 产品分类名称
    private String productCategoryName;
    // 产品分类编码
    private String productCategoryCode;
    // 是否是用户选定的具体产品
    private boolean isUserSelected;
    // 产品和产品链的关系状态
    private int relationStatus;
    // 是否允许被选择
    private String choose;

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

    /**
     * An item whose status was never set returns 0, the same value as REL_UP, so REL_NONE (-1) has
     * to be assigned explicitly.
     */
    public int getRelationStatus() {
        return relationStatus;
    }

    public void setRelationStatus(int relationStatus) {
        this.relationStatus = relationStatus;
    }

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
