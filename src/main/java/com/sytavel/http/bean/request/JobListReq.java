/*
 * Holds paging, keyword and filter values for a job list query. Apart from pageIndex and pageSize,
 * every field is a nullable string, so an unset filter stays null rather than empty. Every value
 * is stored as given, with no parsing or range checks.
 */
package com.sytavel.http.bean.request;

/**
 * <p>描述：求职 分页获取职位列表 或 搜索职位列表 网络请求参数实体类<p>
 */
public class JobListReq {

    private String ago;			//top接口查询出来的  参考时间	否
    private String industryId;//  top接口查询出来的  产业ID	否
    private String marker;//      top接口查询出来的  下次刷新标记	否
    private String nature;//      top接口查询出来的  职位性质	否
    private String natureName;   //top接口查询出来的 职位性质名称	否
    private String monthSalary;//      top接口查询出来的  月薪范围	否
    private String educationRequire;  //top接口查询出来的 学历要求	否
    private String experienceRequire;  // top接口查询出来的 工作经验	否
    /**
     * pageIndex defaults to 0, the initial index, so a fresh instance asks for the first page
     * without any setter call.
     */
    private int pageIndex;//        直接传值	初始索引应是0，返回从0开始	是
    /**
     * The default of 10 holds only until setPageSize is called; any int is accepted, including 0
     * or negative values.
     */
    private int pageSize = 10;//     直接传值	每页返回条数	是
    /**
     * scale is a single string even though its sample looks like a two-element list, so the caller
     * formats the range text itself before setting it.
     */
    private String scale;//   ["20","99"] 公司规模：20-人以下30-人,100-500人，正无穷表示正无穷
    /**
     * searchKey is stored without trimming, so an empty string and null remain distinct values.
     */
    private String searchKey;	// 直接传值 关键字搜索用的	否

    public String getNatureName() {
        return natureName;
    }

    public void setNatureName(String natureName) {
        this.natureName = natureName;
    }

    public String getEducationRequire() {
        return educationRequire;
    }

    public void setEducationRequire(String educationRequire) {
        this.educationRequire = educationRequire;
    }

    public String getExperienceRequire() {
        return experienceRequire;
    }

    public void setExperienceRequire(String experienceRequire) {
        this.experienceRequire = experienceRequire;
    }

    public String getMonthSalary() {
        return monthSalary;
    }

    public void setMonthSalary(String monthSalary) {
        this.monthSalary = monthSalary;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getAgo() {
        return ago;
    }

    public void setAgo(String ago) {
        this.ago = ago;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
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

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }
}
