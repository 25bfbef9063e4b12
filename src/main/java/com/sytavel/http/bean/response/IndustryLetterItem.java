/*
 * Holds three strings for an industry entry: its name, a first letter and a choose value, each
 * read and written exactly as stored.
 */
package com.sytavel.http.bean.response;

public class IndustryLetterItem {
    private String firstLetter;
    /**
     * choose is a String, not a boolean; this class gives no meaning to its values.
     */
    private String choose;
    private String industryName;

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getChoose() {
        return choose;
    }

    public void setChoose(String choose) {
        this.choose = choose;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }
}
