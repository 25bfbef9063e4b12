/*
 * Holds a list of solver Item entries, each with an icon, name, industry, product or service text,
 * run address and customer user id. All values are Strings, stored by each setter exactly as
 * given.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class CompanySolverListResp {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be built without an enclosing CompanySolverListResp.
     */
    public static class Item {
        private String userIcon;
        private String name;
        private String industryName;
        private String productService;
        private String runAddr;
        /**
         * customerUserId is the only identifier in an Item. Nothing here checks that it is set or
         * unique across the list, so duplicates can sit side by side.
         */
        private String customerUserId;

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public String getProductService() {
            return productService;
        }

        public void setProductService(String productService) {
            this.productService = productService;
        }

        public String getRunAddr() {
            return runAddr;
        }

        public void setRunAddr(String runAddr) {
            this.runAddr = runAddr;
        }

        public String getCustomerUserId() {
            return customerUserId;
        }

        public void setCustomerUserId(String customerUserId) {
            this.customerUserId = customerUserId;
        }
    }
}
