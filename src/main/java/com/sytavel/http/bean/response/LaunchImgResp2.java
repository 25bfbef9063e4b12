/*
 * Nests a static DataBean that holds a gif flag, a park id and name, a photo string and two URL
 * strings; the outer class has no fields of its own.
 */
package com.sytavel.http.bean.response;

public class LaunchImgResp2 {
    public static class DataBean {
        /**
         * A primitive boolean, so it reads false unless setGif(true) is called; it is stored apart
         * from photo, and nothing here checks the two against each other.
         */
        private boolean gif;
        private String parkId;
        private String parkName;
        private String photo;
        private String appH5Url;
        private String appServiceUrl;

        public boolean isGif() {
            return gif;
        }

        public void setGif(boolean gif) {
            this.gif = gif;
        }

        public String getParkId() {
            return parkId;
        }

        public void setParkId(String parkId) {
            this.parkId = parkId;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getAppH5Url() {
            return appH5Url;
        }

        public void setAppH5Url(String appH5Url) {
            this.appH5Url = appH5Url;
        }

        public String getAppServiceUrl() {
            return appServiceUrl;
        }

        public void setAppServiceUrl(String appServiceUrl) {
            this.appServiceUrl = appServiceUrl;
        }
    }
}
