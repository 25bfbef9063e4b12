/*
 * Plain data holder with one private field and a matching getter and setter per property, and no
 * other behaviour. Its properties fall into three loose groups: location and network details with
 * their ids, product and content details with times and a version, and one page of results with
 * its ordering. Nothing ties the groups together or checks one value against another, so any mix
 * of them can be filled. Unset references read back as null, unset ints as 0 and unset booleans as
 * false.
 */
package com.example.cmedia.raw.other;

import java.util.List;

public class Data {

    /**
     * Stored and returned as the same reference; nothing in this class creates a Meta, so callers
     * must allow for null.
     */
    private Meta meta;
    /**
     * The list reference is kept as given, not copied, so later changes to the caller's list show
     * through getGoods_list.
     */
    private List<Goods_list> goods_list;
    /**
     * All location and network values, including the id fields below, are plain strings; no
     * format, length or numeric range is checked.
     */
    private String ip;
    private String country;
    private String area;
    private String region;
    private String city;
    private String county;
    private String isp;
    /**
     * Each id is held apart from its matching name above; setting one never updates the other, so
     * the two can disagree.
     */
    private String country_id;
    private String area_id;
    private String region_id;
    private String city_id;
    private String county_id;
    private String isp_id;
    /**
     * These ids and names are free strings as well; the class never checks that an id matches its
     * name or that any of them is present.
     */
    private String cps_id;
    private String spu_id;
    private String spu_name;
    private String spu_class;
    private String relation_id;
    private String service_key;
    private String group_id;
    private String profiteer_id;
    private String content_id;
    private String content_name;
    private String content_type;
    /**
     * Version and both times are held as strings, so no parsing happens here; comparing them as
     * strings gives text order only.
     */
    private String data_version;
    private String add_time;
    private String update_time;
    private String data_type;
    private String description;

    /**
     * The paging values are stored exactly as set and never derived from each other. For example,
     * setting totalRecords to 25 and pageSize to 10 leaves pageCount at 0 until it is set to 3
     * separately.
     */
    private int currentPage;

    private int pageSize;

    private int totalRecords;

    private int pageCount;

    /**
     * No base is assumed for startRecord; whether the first record counts as 0 or 1 depends on
     * whoever sets it.
     */
    private int startRecord;

    /**
     * The three flags are set independently and are not checked against the counts or against each
     * other.
     */
    private boolean hasPreviousPage;

    private boolean hasNextPage;

    private boolean onlyOnePage;

    /**
     * Records of the current page, kept by reference like goods_list.
     */
    private List<PageRecords> pageRecords;

    /**
     * Ordering is described by two free strings; no allowed values are enforced for either.
     */
    private String orderField;

    private String orderDirection;


    public void setIp(String ip) {
        this.ip = ip;
    }
    public String getIp() {
        return ip;
    }

    public void setCountry(String country) {
        this.country = country;
    }
    public String getCountry() {
        return country;
    }

    public void setArea(String area) {
        this.area = area;
    }
    public String getArea() {
        return area;
    }

    public void setRegion(String region) {
        this.region = region;
    }
    public String getRegion() {
        return region;
    }

    public void setCity(String city) {
        this.city = city;
    }
    public String getCity() {
        return city;
    }

    public void setCounty(String county) {
        this.county = county;
    }
    public String getCounty() {
        return county;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }
    public String getIsp() {
        return isp;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }
    public String getCountry_id() {
        return country_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }
    public String getArea_id() {
        return area_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }
    public String getRegion_id() {
        return region_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
    public String getCity_id() {
        return city_id;
    }

    public void setCounty_id(String county_id) {
        this.county_id = county_id;
    }
    public String getCounty_id() {
        return county_id;
    }

    public void setIsp_id(String isp_id) {
        this.isp_id = isp_id;
    }
    public String getIsp_id() {
        return isp_id;
    }

    public void setCps_id(String cps_id) {
        this.cps_id = cps_id;
    }
    public String getCps_id() {
        return cps_id;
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

    public void setSpu_class(String spu_class) {
        this.spu_class = spu_class;
    }
    public String getSpu_class() {
        return spu_class;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }
    public String getRelation_id() {
        return relation_id;
    }

    public void setService_key(String service_key) {
        this.service_key = service_key;
    }
    public String getService_key() {
        return service_key;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
    public String getGroup_id() {
        return group_id;
    }

    public void setProfiteer_id(String profiteer_id) {
        this.profiteer_id = profiteer_id;
    }
    public String getProfiteer_id() {
        return profiteer_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }
    public String getContent_id() {
        return content_id;
    }

    public void setContent_name(String content_name) {
        this.content_name = content_name;
    }
    public String getContent_name() {
        return content_name;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }
    public String getContent_type() {
        return content_type;
    }

    public void setData_version(String data_version) {
        this.data_version = data_version;
    }
    public String getData_version() {
        return data_version;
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

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }
    public String getData_type() {
        return data_type;
    }

    public void setGoods_list(List<Goods_list> goods_list) {
        this.goods_list = goods_list;
    }
    public List<Goods_list> getGoods_list() {
        return goods_list;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
    public Meta getMeta() {
        return meta;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public String getDescription() {
        return description;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
    public int getCurrentPage() {
        return currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
    public int getPageSize() {
        return pageSize;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }
    public int getTotalRecords() {
        return totalRecords;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
    public int getPageCount() {
        return pageCount;
    }

    public void setStartRecord(int startRecord) {
        this.startRecord = startRecord;
    }
    public int getStartRecord() {
        return startRecord;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }
    /**
     * Boolean accessors are named with get rather than is, so callers must use getHasPreviousPage,
     * getHasNextPage and getOnlyOnePage.
     */
    public boolean getHasPreviousPage() {
        return hasPreviousPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setOnlyOnePage(boolean onlyOnePage) {
        this.onlyOnePage = onlyOnePage;
    }
    public boolean getOnlyOnePage() {
        return onlyOnePage;
    }

    /**
     * Replaces the whole list reference; passing null clears it, and getPageRecords then returns
     * null.
     */
    public void setPageRecords(List<PageRecords> pageRecords) {
        this.pageRecords = pageRecords;
    }
    public List<PageRecords> getPageRecords() {
        return pageRecords;
    }

    public void setOrderField(String orderField) {
        this.orderField = orderField;
    }
    public String getOrderField() {
        return orderField;
    }

    public void setOrderDirection(String orderDirection) {
        this.orderDirection = orderDirection;
    }
    public String getOrderDirection() {
        return orderDirection;
    }

}
