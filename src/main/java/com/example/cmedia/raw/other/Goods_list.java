/*
 * Mutable description of one goods entry: ids, names, status, spu details, content fields, nested
 * attributes and timestamps. Each value is reached through a plain getter and setter that store it
 * as given. Price and timing data live in the nested Goods_attr_info.
 */
package com.example.cmedia.raw.other;

import java.util.List;

public class Goods_list {
    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_attr_info(Goods_attr_info goods_attr_info) {
        this.goods_attr_info = goods_attr_info;
    }

    public Goods_attr_info getGoods_attr_info() {
        return goods_attr_info;
    }

    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
    }

    public String getGoods_status() {
        return goods_status;
    }

    public void setSpu_id(String spu_id) {
        this.spu_id = spu_id;
    }

    public String getSpu_id() {
        return spu_id;
    }

    public void setSpu_name(String spu_name) {
        this.spu_name = spu_name;
    }

    public String getSpu_name() {
        return spu_name;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setService_key(String service_key) {
        this.service_key = service_key;
    }

    public String getService_key() {
        return service_key;
    }

    /**
     * Keeps the caller's list reference, not a copy; later edits to that list change this entry,
     * and getConsume_conf hands out the same list.
     */
    public void setConsume_conf(List<String> consume_conf) {
        this.consume_conf = consume_conf;
    }

    public List<String> getConsume_conf() {
        return consume_conf;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setSpu_class(String spu_class) {
        this.spu_class = spu_class;
    }

    public String getSpu_class() {
        return spu_class;
    }

    /**
     * Ids are strings, so comparisons must use equals and not ==.
     */
    private String goods_id;
    private String group_id;
    private String goods_name;
    /**
     * Null until set; code that chains getGoods_attr_info().getPrice() must check it first.
     */
    private Goods_attr_info goods_attr_info;
    /**
     * Status is free text, not an enum, so any value the setter receives is accepted.
     */
    private String goods_status;
    private String spu_id;
    private String spu_name;
    private String content_id;
    private String content_type;
    private String service_key;
    private List<String> consume_conf;
    /**
     * Timestamps are stored as raw strings with no parsing.
     */
    private String add_time;
    private String update_time;
    private String spu_class;
}
