/*
 * Holds one count as text; it is null until set and is never parsed here.
 */
package com.sytavel.http.bean.response;

public class ShoppingCartNumResp {

    private String cartNum;//购物车数量
    public String getCartNum() {
        return cartNum;
    }

    public void setCartNum(String cartNum) {
        this.cartNum = cartNum;
    }
}
