/*
 * Wraps one CompanyBean together with a list of marker Strings. The CompanyBean holds a company's
 * name, logo, collect flag, introduction, industry, scale, website and address. The company and
 * the marker list are separate fields, and either can be null while the other is set, so a reader
 * should check each before use.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class CompanyDetailsResp {
    /**
     * Null until setCompany runs. getCompany returns the same object, so setters called on it
     * change this response.
     */
    private CompanyBean company;
    private List<String> companyMarkers;

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public List<String> getCompanyMarkers() {
        return companyMarkers;
    }

    public void setCompanyMarkers(List<String> companyMarkers) {
        this.companyMarkers = companyMarkers;
    }

    public static class CompanyBean {
        private String name;
        private String logo;
        /**
         * hasCollect is a String rather than a boolean, so the caller decides which text means
         * collected; nothing here interprets it.
         */
        private String hasCollect;
        private String introduce;
        private String industryName;
        /**
         * scale is free text, like every other field here; no range or unit is enforced.
         */
        private String scale;
        private String website;
        private String companyAddress;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getHasCollect() {
            return hasCollect;
        }

        public void setHasCollect(String hasCollect) {
            this.hasCollect = hasCollect;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }
    }
}
