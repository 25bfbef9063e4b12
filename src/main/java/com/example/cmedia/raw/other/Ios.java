/*
 * Holds a regular price and a VIP price, each a separate object with its own getter and setter.
 */
package com.example.cmedia.raw.other;

public class Ios {


    private Price price;
    private Vip_price vip_price;

    public void setPrice(Price price) {
        this.price = price;
    }

    public Price getPrice() {
        return price;
    }

    public void setVip_price(Vip_price vip_price) {
        this.vip_price = vip_price;
    }

    public Vip_price getVip_price() {
        return vip_price;
    }


}
