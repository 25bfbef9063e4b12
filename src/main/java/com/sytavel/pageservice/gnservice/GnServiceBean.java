/*
 * Plain record of four String properties (image url, name, address and area) with getters and
 * setters. Every field is null until set, and nothing validates or formats them.
 */
package com.sytavel.pageservice.gnservice;

/**
 * Description: 政府服务条目
 */
public class GnServiceBean {
    private String url; // 图片地址
    private String name; // 名称
    private String address; // 地址
    private String location; // 所在区域

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
