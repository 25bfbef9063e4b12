/*
 * Holds a list of supplier DataBean entries, each with logo, company name, introduction, contact,
 * phone, main product and two int flags. Both classes implement Serializable so a whole
 * SupplierResp, list included, can go through Java serialization; neither declares a
 * serialVersionUID, so the runtime computes one from the class shape, and changing the fields
 * changes it.
 */
package com.sytavel.http.bean.response;

import java.io.Serializable;
import java.util.List;

public class SupplierResp implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Must stay Serializable: serializing the outer object writes each list element, and a
     * non-serializable element would make that throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String logo;
        private String companyName;
        private String introduction;
        /**
         * isSelect and isVisible are ints, not booleans, and start at 0 when unset; their other
         * values are not limited here.
         */
        private int isSelect;
        private String contactMan;
        private String phone;
        private String mainProduct;
        private int isVisible;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        public String getContactMan() {
            return contactMan;
        }

        public void setContactMan(String contactMan) {
            this.contactMan = contactMan;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMainProduct() {
            return mainProduct;
        }

        public void setMainProduct(String mainProduct) {
            this.mainProduct = mainProduct;
        }

        public int getIsVisible() {
            return isVisible;
        }

        public void setIsVisible(int isVisible) {
            this.isVisible = isVisible;
        }
    }
}
