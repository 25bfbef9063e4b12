/*
 * Groups one Info record with a list of Marker records, and Info in turn holds a nested City with
 * a text and value string pair. Every class is a passive holder: getters return exactly what
 * setters stored, with no defaults, copies or checks, so any field may be null.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class HrCompanyIntroResp {
    private Info info;
    /**
     * Null until set; the list is kept by reference, so later changes to it by the caller show
     * through getMarkers.
     */
    private List<Marker> markers;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public void setMarkers(List<Marker> markers) {
        this.markers = markers;
    }

    /**
     * A Marker keeps its status as a free string; nothing here limits which values it may hold.
     */
    public static class Marker {
        private String name;
        private String status;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Info's city is an object rather than a string, so reading its text needs two null checks,
     * first on getCity() and then on getText().
     */
    public static class Info {
        private String id;
        private String logo;
        private String url;
        private String introduce;
        private City city;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public City getCity() {
            return city;
        }

        public void setCity(City city) {
            this.city = city;
        }

        /**
         * City holds text and value independently; setting one never changes the other.
         */
        public static class City {
            private String text;
            private String value;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
