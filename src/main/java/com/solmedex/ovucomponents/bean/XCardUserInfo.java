/*
 * Plain data holder for a user's profile, with getters and setters that do no checks or
 * conversion. XCardUserInfoUtil turns it into JSON with Gson and back, so every field, private or
 * public, is read and written under its Java name. Renaming a field therefore changes its JSON
 * key, and a copy saved under the old name would load with that field left null or 0. Counts and
 * amounts such as pendingPayment, energyDate and annualLeaveDays are kept as Strings, and the
 * caller must parse them.
 */
package com.solmedex.ovucomponents.bean;

//这是用户的个人信息

public class XCardUserInfo {

    //身份，1-董事长1级，0-X卡员工
    private String userPositionId;
    /**
     * Unlike the String userPositionId, this is a primitive int, so when Gson reads JSON without
     * this key it stays 0.
     */
    private int isPresident;

    //组织id   用于调用组织接口
    private String organId;

    //是否为特殊用户  1-yes    0-no
    private int isSpecial;

    //集团归属权限
    private int isBelongWhOvuGroup;

    //真实组织id
    private String realOrganId;


    //用户名
    public String userName;
    //用户图像标识   和userIcon一样
    public String avatarUrl;
    //用户图像标识 通过这个标识拼接服务器地址得到真正图像地址
    public String userIcon;
    //岗位
    private String post;
    //用户待支付数量
    private String pendingPayment;

    //卡券数量说明
    private String pendingPaymentRemark;
    //用户公司名字
    private String companyName;
    //部门id 好像用不到
    private String deptId;
    //用户公司id
    private String companyId;

    //用户能量值
    private String energyDate;

    //用户年假天数
    private String annualLeaveDays;

    //专项奖励申请入口
    private String rewardUrl;

    public String getUserPositionId() {
        return userPositionId;
    }

    public void setUserPositionId(String userPositionId) {
        this.userPositionId = userPositionId;
    }

    public int getIsPresident() {
        return isPresident;
    }

    public void setIsPresident(int isPresident) {
        this.isPresident = isPresident;
    }

    public int getIsBelongWhOvuGroup() {
        return isBelongWhOvuGroup;
    }

    public void setIsBelongWhOvuGroup(int isBelongWhOvuGroup) {
        this.isBelongWhOvuGroup = isBelongWhOvuGroup;
    }

    /**
     * realOrganId and organId are separate fields; setting one never changes the other, so each
     * must be filled on its own.
     */
    public String getRealOrganId() {
        return realOrganId;
    }

    public void setRealOrganId(String realOrganId) {
        this.realOrganId = realOrganId;
    }

    public int getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * avatarUrl, userIcon and userName are public, so code can also change them directly without
     * these accessors, and nothing keeps avatarUrl and userIcon in step.
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    /**
     * Returned as the raw String; NumberUtil.safeParseFloat can turn it into a number, giving 0
     * for null, blank, "-" or text it cannot parse.
     */
    public String getPendingPayment() {
        return pendingPayment;
    }

    public void setPendingPayment(String pendingPayment) {
        this.pendingPayment = pendingPayment;
    }

    public String getPendingPaymentRemark() {
        return pendingPaymentRemark;
    }

    public void setPendingPaymentRemark(String pendingPaymentRemark) {
        this.pendingPaymentRemark = pendingPaymentRemark;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getEnergyDate() {
        return energyDate;
    }

    public void setEnergyDate(String energyDate) {
        this.energyDate = energyDate;
    }

    public String getAnnualLeaveDays() {
        return annualLeaveDays;
    }

    public void setAnnualLeaveDays(String annualLeaveDays) {
        this.annualLeaveDays = annualLeaveDays;
    }

    public String getRewardUrl() {
        return rewardUrl;
    }

    public void setRewardUrl(String rewardUrl) {
        this.rewardUrl = rewardUrl;
    }
}
