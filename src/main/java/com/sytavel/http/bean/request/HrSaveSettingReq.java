/*
 * Holds four string settings for saving an open setting: an action, a list of company ids, a login
 * id and an open-all flag, all null until set and stored unchecked.
 */
package com.sytavel.http.bean.request;

/**
 * <p>描述：保存人力资源服务开放设置-网络请求参数实体类<p>
 */
public class HrSaveSettingReq {
    private String action;// 是	String	具体实现积分操作处理，AllOpen：全部开放 CompanyOpen：内部公司开放 RestoreClose：恢复关闭
    /**
     * All company ids share one string that the caller joins beforehand, for example "a1,b2"; no
     * splitting or trimming happens here.
     */
    private String companyIds;//	否	String	null	具体实现可开放的公司ID（多个公司ID之间用逗号分隔）
    private String loginId;//	是	string	客户登陆id不能为空
    private String openAll;//	否	String	null	是否全部开放（1全部开放，0非全部开放）

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCompanyIds() {
        return companyIds;
    }

    public void setCompanyIds(String companyIds) {
        this.companyIds = companyIds;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getOpenAll() {
        return openAll;
    }

    public void setOpenAll(String openAll) {
        this.openAll = openAll;
    }
}
