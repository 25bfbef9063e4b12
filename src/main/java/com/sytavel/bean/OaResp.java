/*
 * Holds a set of integer counters returned together, one per area named by the field, each with a
 * getter and a setter and nothing else. totalCnt is a stored value like the others; no method adds
 * the other counters into it, so it matches their sum only if whoever sets it makes it so. Every
 * counter is an int that reads 0 until set, which a caller cannot tell apart from a real zero
 * count.
 */
package com.sytavel.bean;

/**
 * Description:      入参 userId ., 出参 jdCnt(京东特批-未处理数量),myCnt(我的申请-处理中的数量) ,oaCnt（OA权限和数） libCnt(店铺公文库未查看数量) messageCnt(消息通知未查看数量)<br>
 */
public class OaResp {
    /**
     * jdCnt : 0
     * myCnt : 0
     * oaCnt : 0
     * libCnt : 0
     * totalCnt : 0
     * messageCnt : 0
     * yxtCnt : 0
     */

    private int jdCnt;
    private int myCnt;
    private int oaCnt;
    private int libCnt;
    private int totalCnt;
    private int messageCnt;
    private int yxtCnt;
    /**
     * myWaitDone is declared with the first group but its accessors sit further down; field order
     * here has no effect on behaviour.
     */
    private int myWaitDone;

    public int getPlantCnt() {
        return plantCnt;
    }

    public void setPlantCnt(int plantCnt) {
        this.plantCnt = plantCnt;
    }

    public int getCompanyDyn() {
        return companyDyn;
    }

    public void setCompanyDyn(int companyDyn) {
        this.companyDyn = companyDyn;
    }

    public int getCompanySys() {
        return companySys;
    }

    public void setCompanySys(int companySys) {
        this.companySys = companySys;
    }

    public int getParkingCnt() {
        return parkingCnt;
    }

    public void setParkingCnt(int parkingCnt) {
        this.parkingCnt = parkingCnt;
    }

    /**
     * These four fields are declared after their accessors, which is legal for fields in Java.
     */
    private int plantCnt;//待办植树数单位/演绿馆预约单数
    private int companyDyn;//企业对外动态数
    private int companySys;//公司制度
    private int parkingCnt;//车行天下

    public int getInvestmentCnt() {
        return investmentCnt;
    }

    public void setInvestmentCnt(int investmentCnt) {
        this.investmentCnt = investmentCnt;
    }

    private int investmentCnt;//我的标签数量

    public int getIerpCnt() {
        return ierpCnt;
    }

    public void setIerpCnt(int ierpCnt) {
        this.ierpCnt = ierpCnt;
    }

    /**
     * Its meaning is given only by its name; like the rest it defaults to 0 when never set.
     */
    private int ierpCnt;

    public int getOkrCnt() {
        return okrCnt;
    }

    public void setOkrCnt(int okrCnt) {
        this.okrCnt = okrCnt;
    }

    private int okrCnt;//okr

    public int getMyWaitDone() {
        return myWaitDone;
    }

    public void setMyWaitDone(int myWaitDone) {
        this.myWaitDone = myWaitDone;
    }

    public int getYxtCnt() {
        return yxtCnt;
    }

    public void setYxtCnt(int yxtCnt) {
        this.yxtCnt = yxtCnt;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }

    public int getMessageCnt() {
        return messageCnt;
    }

    public void setMessageCnt(int messageCnt) {
        this.messageCnt = messageCnt;
    }

    public int getLibCnt() {
        return libCnt;
    }

    public void setLibCnt(int libCnt) {
        this.libCnt = libCnt;
    }

    public int getJdCnt() {
        return jdCnt;
    }

    public void setJdCnt(int jdCnt) {
        this.jdCnt = jdCnt;
    }

    public int getMyCnt() {
        return myCnt;
    }

    public void setMyCnt(int myCnt) {
        this.myCnt = myCnt;
    }

    public int getOaCnt() {
        return oaCnt;
    }

    public void setOaCnt(int oaCnt) {
        this.oaCnt = oaCnt;
    }

    @Override
    public String toString() {
        return "OaResp{" +
                "jdCnt=" + jdCnt +
                ", myCnt=" + myCnt +
                ", oaCnt=" + oaCnt +
                ", libCnt=" + libCnt +
                ", totalCnt=" + totalCnt +
                ", messageCnt=" + messageCnt +
                ", yxtCnt=" + yxtCnt +
                ", myWaitDone=" + myWaitDone +
                ", okrCnt=" + okrCnt +
                ", ierpCnt=" + ierpCnt +
                ", investmentCnt=" + investmentCnt +
                ", plantCnt=" + plantCnt +
                ", companyDyn=" + companyDyn +
                ", companySys=" + companySys +
                ", parkingCnt=" + parkingCnt +
                '}';
    }
}
