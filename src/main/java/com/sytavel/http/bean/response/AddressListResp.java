/*
 * Holds a list of contact entries; each entry has a name, phone, department name and
 * customerUserId, all Strings.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class AddressListResp {
    private List<DataBean> data;

    /**
     * Hands back the stored list itself. It is null until setData runs, and an empty list passed
     * to setData stays empty rather than becoming null.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested entry class, so it can be created without an enclosing AddressListResp.
     */
    public static class DataBean {
        private String name;
        private String phone;
        private String customerUserId;
        private String deptName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCustomerUserId() {
            return customerUserId;
        }

        public void setCustomerUserId(String customerUserId) {
            this.customerUserId = customerUserId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }
    }
}
