/*
 * Models the goods list. VipGoods holds VipGood entries, each with ids, a name, a description and
 * a GoodsAttrInfo that carries a normal price and a members' price per platform.
 */
package com.example.cmedia.raw.other;

import java.io.Serializable;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods on sale (memberships, reward amounts): meta lists them.
 */
public class VipGoods {
    /**
     * Starts as an empty list, so getMeta returns a list unless setMeta was given null.
     */
    private List<VipGood> meta = new ArrayList<>();

    public List<VipGood> getMeta() {
        return meta;
    }

    public void setMeta(List<VipGood> meta) {
        // The list is stored as given, so later changes to it show through getMeta.
        this.meta = meta;
    }

    public static class VipGood {
        private String goods_id;
        private String goods_name;
        private String goods_desc;
        private String spu_id;
        /**
         * Starts as an empty GoodsAttrInfo, so price lookups through it need no null check unless
         * a setter stored null.
         */
        private GoodsAttrInfo goods_attr_info = new GoodsAttrInfo();

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public String getSpu_id() {
            return spu_id;
        }

        public void setSpu_id(String spu_id) {
            this.spu_id = spu_id;
        }

        public GoodsAttrInfo getGoods_attr_info() {
            return goods_attr_info;
        }

        public void setGoods_attr_info(GoodsAttrInfo goods_attr_info) {
            this.goods_attr_info = goods_attr_info;
        }
    }

    /**
     * The price and members' price of goods.
     */
    public static class GoodsAttrInfo {
        /**
         * Both prices start as empty objects whose android and ios values stay null until they are
         * set.
         */
        private Price price = new Price();
        private Vip_price vip_price = new Vip_price();

        public Price getPrice() {
            return price;
        }

        public void setPrice(Price price) {
            this.price = price;
        }

        public Vip_price getVip_price() {
            return vip_price;
        }

        public void setVip_price(Vip_price vip_price) {
            this.vip_price = vip_price;
        }
    }

    /**
     * A price of goods on each platform (yuan, as text).
     */
    public static class Price implements Serializable {
        /**
         * Prices are kept as text and are not parsed here, so this class checks neither numbers
         * nor currency.
         */
        private String android;
        private String ios;

        public String getAndroid() {
            return android;
        }

        public void setAndroid(String android) {
            this.android = android;
        }

        public String getIos() {
            return ios;
        }

        public void setIos(String ios) {
            this.ios = ios;
        }
    }
}
