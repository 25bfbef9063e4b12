/*
 * Holds notice lists through two nested types: DataBeanX wraps a list of DataBean entries in data,
 * and DataBean carries one notice's logo, title, read status, theme, message data, detail id, id,
 * url and time. MyNoticeListResp itself declares no fields or accessors, so all content sits in
 * the nested classes. Every value is a String, and accessors store and return it unchanged.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class MyNoticeListResp {
    /**
     * Static nested, so it can be created on its own. Its data list is null until setData is
     * called and is returned by reference, not copied.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String logo;
            private String title;
            /**
             * Read state is kept as text rather than a boolean, so checks must match the exact
             * string stored.
             */
            private String readStatus;
            private String theme;
            private String emsMsgData;
            private String detailId;
            private String id;
            private String url;
            private String time;

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getReadStatus() {
                return readStatus;
            }

            public void setReadStatus(String readStatus) {
                this.readStatus = readStatus;
            }

            public String getTheme() {
                return theme;
            }

            public void setTheme(String theme) {
                this.theme = theme;
            }

            public String getEmsMsgData() {
                return emsMsgData;
            }

            public void setEmsMsgData(String emsMsgData) {
                this.emsMsgData = emsMsgData;
            }

            public String getDetailId() {
                return detailId;
            }

            public void setDetailId(String detailId) {
                this.detailId = detailId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
