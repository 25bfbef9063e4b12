/*
 * Wraps a list of ad entries. Each entry is a set of String fields plus a boolean checked flag
 * stored on the item itself. Because the flag lives in the data object, the list can carry a
 * selection for each item without a separate structure.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class AdvListResp {
    private List<AdvItem> data;

    /**
     * Returns the stored list itself, so toggling checked on an element obtained through it
     * changes the item held here.
     */
    public List<AdvItem> getData() {
        return data;
    }

    public void setData(List<AdvItem> data) {
        this.data = data;
    }

    public static class AdvItem {
        /**
         * checked is a primitive boolean, so it starts false on every new item and can never be
         * null.
         */
        private boolean checked;
        private String id;
        private String adName;
        private String phone;
        private String price;
        private String adType;
        private String photos;
        private String position;

        /**
         * Named isChecked rather than getChecked, following the bean convention for boolean
         * properties.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAdName() {
            return adName;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAdType() {
            return adType;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public String getPhotos() {
            return photos;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }
}
