/*
 * Carries the tab to open and a UserInfo record holding the login token, user id, interface
 * address, park and name fields, and an optional company id. The outer bean has setters, but
 * UserInfo takes all seven values in its constructor and offers only getters, so its content is
 * fixed once it is made.
 */
package com.sytavel.h5;

/**
 * 打开H5页面时以 data=JSON 传给页面的数据：跳转的tab与用户信息。
 */
public class JSRequestBean {
    /**
     * 打开页面时跳转的tab
     */
    private int redirect;
    private UserInfo userInfo;

    public int getRedirect() {
        return redirect;
    }

    public void setRedirect(int redirect) {
        this.redirect = redirect;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public static class UserInfo {
        private String token;
        private String userId;
        /**
         * 接口地址（HttpUrl.BASE_URL）
         */
        private String url;
        private String parkId;
        private String userName;
        private String parkName;
        /**
         * 所属企业，可为空
         */
        private String companyId;

        /**
         * Arguments must follow the field order. All are strings, so a swapped pair such as userId
         * and parkId still compiles.
         */
        public UserInfo(String token, String userId, String url, String parkId, String userName, String parkName, String companyId) {
            this.token = token;
            this.userId = userId;
            this.url = url;
            this.parkId = parkId;
            this.userName = userName;
            this.parkName = parkName;
            this.companyId = companyId;
        }

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public String getUrl() {
            return url;
        }

        public String getParkId() {
            return parkId;
        }

        public String getUserName() {
            return userName;
        }

        public String getParkName() {
            return parkName;
        }

        public String getCompanyId() {
            return companyId;
        }
    }
}
