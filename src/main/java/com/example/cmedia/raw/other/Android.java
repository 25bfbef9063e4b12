package com.example.cmedia.raw.other;

import java.io.Serializable;

/**
 * A charge's Android price and members' price (yuan, as text).
 */
public class Android implements Serializable {
    private String price;
    private String vip_price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }
}
