/*
 * Holds one industry entry with a code, a name, a string isChoose flag and a separate boolean
 * selectedByUser.
 */
package com.sytavel.http.bean.response;

public class IndustryItemResp {
    private String isChoose;
    private String industryCode;
    /**
     * A primitive boolean, so it reads false until setSelectedByUser(true) is called; it is
     * independent of isChoose, and this class never keeps the two in step.
     */
    private boolean selectedByUser;
    private String industryName;

    public String getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(String isChoose) {
        this.isChoose = isChoose;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public boolean isSelectedByUser() {
        return selectedByUser;
    }

    public void setSelectedByUser(boolean selectedByUser) {
        this.selectedByUser = selectedByUser;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }
}
