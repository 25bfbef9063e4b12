/*
 * Carries a chosen category's name and id as two plain String properties. Both are null until set,
 * and neither is validated.
 */
package com.sytavel.pageservice.elecbusiness;

/**
 * 商品品类选择结果：GoodCategoryDialog 确认后通过 EventBus 发出，发布/编辑商品页面接收
 */
public class GoodsTypeSelection {
    private String text; // 品类名称
    private String id; // 品类id

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
