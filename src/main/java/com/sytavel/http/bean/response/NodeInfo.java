/*
 * Holds one entry's display and link details as text plus a single int, with plain accessors and
 * no validation; the string fields start null.
 */
package com.sytavel.http.bean.response;

public class NodeInfo {

    private String appH5Url;
    /**
     * The only int here, so it defaults to 0 when never set and cannot be null, unlike the string
     * flags below.
     */
    private int    isDevelop;
    private String appLogoUrl;
    private String appServiceUrl;
    private String isPerService;
    /**
     * isPerService and isAddAble are text, not booleans, so callers must compare against the exact
     * string they expect.
     */
    private String serviceName;
    private String isAddAble;

    public String getAppH5Url() {
        return appH5Url;
    }

    public void setAppH5Url(String appH5Url) {
        this.appH5Url = appH5Url;
    }

    public int getIsDevelop() {
        return isDevelop;
    }

    public void setIsDevelop(int isDevelop) {
        this.isDevelop = isDevelop;
    }

    public String getAppLogoUrl() {
        return appLogoUrl;
    }

    public void setAppLogoUrl(String appLogoUrl) {
        this.appLogoUrl = appLogoUrl;
    }

    public String getAppServiceUrl() {
        return appServiceUrl;
    }

    public void setAppServiceUrl(String appServiceUrl) {
        this.appServiceUrl = appServiceUrl;
    }

    public String getIsPerService() {
        return isPerService;
    }

    public void setIsPerService(String isPerService) {
        this.isPerService = isPerService;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getIsAddAble() {
        return isAddAble;
    }

    public void setIsAddAble(String isAddAble) {
        this.isAddAble = isAddAble;
    }
}
