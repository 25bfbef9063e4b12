/*
 * Mutable holder for three string values, app version, main type and park id, each null until its
 * setter runs; the getters return exactly what was last set, with no checks or conversion.
 */
package com.sytavel.http.bean.request;

/**
 * <p>描述：热门需求(首页第一屏列表推荐)请求参数实体类<p>
 */
public class HotsReq2 {
    private String appVersion;// String # 必填项 App当前安装应用版本号
    private String mainType;// 必填项 config参数详情里获取的数据，表示要筛选的首页类型
    private String parkId;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }
}
