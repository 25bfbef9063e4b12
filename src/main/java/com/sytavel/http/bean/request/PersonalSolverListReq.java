/*
 * Holds an industry id plus a status, a user type and paging values for a solver list query; every
 * field except industryId is an int with a default.
 */
package com.sytavel.http.bean.request;

/**
 * <p>描述：分页获取 个人-解决方活动列表 网络请求参数实体类<p>
 */
public class PersonalSolverListReq {
    /**
     * A fresh instance carries dataStatus 1, userType 1, pageIndex 0 and pageSize 10 without any
     * setter call; each setter replaces its value unchecked.
     */
    private int dataStatus = 1; // 0失效，1可用	否
    private String industryId; //   所属产业/服务领域ID	String	否
    private int pageIndex;// 初始索引应是0，返回从0开始	是
    private int pageSize = 10; //   每页返回条数，若pageSize=-1，不分页	是
    private int userType = 1; // 是       客户C端用户最小分类标识：USER,为固定值1

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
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

    public int getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }
}
