/*
 * Holds list query settings as mutable, unchecked fields: an ordering, a page position and size, a
 * price band, an ad type and a park id.
 */
package com.sytavel.http.bean.request;

public class AdvListReq {
    private String dataOrder;
    /**
     * As an int, pageIndex is 0 on a new instance until set, and any int, negative included, is
     * accepted; pageSize behaves the same.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * The price bounds are text and are never compared, so a priceMin of "500" with a priceMax of
     * "100" is stored without complaint.
     */
    private String priceMax;
    private String priceMin;
    private String adType;
    private String parkId;

    public String getDataOrder() {
        return dataOrder;
    }

    public void setDataOrder(String dataOrder) {
        this.dataOrder = dataOrder;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(String priceMax) {
        this.priceMax = priceMax;
    }

    public String getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(String priceMin) {
        this.priceMin = priceMin;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }
}
