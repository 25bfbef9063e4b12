/*
 * Declares no fields of its own. All ad detail data sits in the nested DataBean, which stores
 * eleven String fields such as name, type, price, reduced price, photos and position.
 */
package com.sytavel.http.bean.response;

/**
 * An AdvDetailResp instance carries no data, so code that needs the ad details works with a
 * DataBean directly.
 */
public class AdvDetailResp {
    /**
     * A static class, so a DataBean exists without an outer instance. Its fields mirror
     * AdvDetailsResp, except that it has creatorPhone where AdvDetailsResp has phone, and it adds
     * reduceInfo.
     */
    public static class DataBean {
        private String adName;
        private String peoplesStream;
        private String adType;
        private String price;
        private String creatorPhone;
        /**
         * photos is a single String rather than a list.
         */
        private String photos;
        private String adCode;
        private String id;
        private String position;
        /**
         * price, reduceInfo and reducedPrice are all Strings. Nothing here derives reducedPrice
         * from price, so the two are stored exactly as set and may disagree.
         */
        private String reduceInfo;
        private String reducedPrice;

        public String getAdName() {
            return adName;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public String getPeoplesStream() {
            return peoplesStream;
        }

        public void setPeoplesStream(String peoplesStream) {
            this.peoplesStream = peoplesStream;
        }

        public String getAdType() {
            return adType;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCreatorPhone() {
            return creatorPhone;
        }

        public void setCreatorPhone(String creatorPhone) {
            this.creatorPhone = creatorPhone;
        }

        public String getPhotos() {
            return photos;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
        }

        public String getAdCode() {
            return adCode;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getReduceInfo() {
            return reduceInfo;
        }

        public void setReduceInfo(String reduceInfo) {
            this.reduceInfo = reduceInfo;
        }

        public String getReducedPrice() {
            return reducedPrice;
        }

        public void setReducedPrice(String reducedPrice) {
            this.reducedPrice = reducedPrice;
        }
    }
}
