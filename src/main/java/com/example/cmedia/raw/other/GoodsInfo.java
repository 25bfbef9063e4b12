package com.example.cmedia.raw.other;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Paid content as the pay service describes it: whether the user holds it (status) and its
 * prices per platform; originData keeps the answer it was read from.
 */
public class GoodsInfo implements Serializable {
    private boolean status;
    private Goods goods;
    private String originData;

    /**
     * The goods of an answer's data object; an empty one (not held) for bad text.
     */
    public static GoodsInfo getGoodsInfo(String json) {
        GoodsInfo info;
        try {
            info = JSON.parseObject(json, GoodsInfo.class);
        } catch (Exception e) {
            info = null;
        }
        if (info == null) {
            info = new GoodsInfo();
        }
        info.originData = json;
        return info;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Goods getGoods() {
        return goods;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public String getOriginData() {
        return originData;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
    }

    /**
     * The prices on Android and on iOS.
     */
    public static class Goods implements Serializable {
        private Ios android;
        private Ios ios;

        public Ios getAndroid() {
            return android;
        }

        public void setAndroid(Ios android) {
            this.android = android;
        }

        public Ios getIos() {
            return ios;
        }

        public void setIos(Ios ios) {
            this.ios = ios;
        }
    }
}
