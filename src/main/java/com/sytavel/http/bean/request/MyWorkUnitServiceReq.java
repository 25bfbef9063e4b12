/*
 * Holds a user id, a service type, an optional name and a creation-time range, plus paging, for a
 * service list query. Strings default to null, pageIndex to 0 and pageSize to 10.
 */
package com.sytavel.http.bean.request;

/**
 * <p>描述：我的服务列表-需方 网络请求参数实体类<p>
 */
public class MyWorkUnitServiceReq {
    /**
     * The field and its accessors spell it customerUserid with a lower-case i, so code that reads
     * it by name must use that spelling.
     */
    private String customerUserid;// 客户C端用户ID	String	16	是
    /**
     * Both time bounds are plain strings; nothing parses them or checks that fromCreateTime comes
     * before toCreateTime.
     */
    private String fromCreateTime;// 服务记录起始时间	String	16	否
    private String name;// 需方昵称	String	100	否
    private int pageIndex;// 初始索引应是0，返回从0开始	int		是
    private int pageSize = 10;// 每页返回条数，若pageSize=-1，不分页	int		是
    private String serviceType;//每个服务的领域serviceType	String	100	是
    private String toCreateTime;// 服务记录截止时间	String	16	否

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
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

    public String getCustomerUserid() {
        return customerUserid;
    }

    public void setCustomerUserid(String customerUserid) {
        this.customerUserid = customerUserid;
    }

    public String getFromCreateTime() {
        return fromCreateTime;
    }

    public void setFromCreateTime(String fromCreateTime) {
        this.fromCreateTime = fromCreateTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToCreateTime() {
        return toCreateTime;
    }

    public void setToCreateTime(String toCreateTime) {
        this.toCreateTime = toCreateTime;
    }
}
