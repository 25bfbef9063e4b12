/*
 * Holds the list's default tab and an ApprovalUserInfo with the token, user id, interface address,
 * park id and a tab index. Only the outer bean has setters; ApprovalUserInfo is filled once
 * through its constructor and read through getters.
 */
package com.sytavel.h5.approval;

/**
 * 审批流列表页（H5）向App取的数据：跳转的tab与用户信息，由getListInfo转成JSON交给H5。
 */
public class ApprovalH5Data {
    /**
     * 打开列表时默认选中的tab
     */
    private int redirect;
    private ApprovalUserInfo userInfo;

    public int getRedirect() {
        return redirect;
    }

    public void setRedirect(int redirect) {
        this.redirect = redirect;
    }

    public ApprovalUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ApprovalUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public static class ApprovalUserInfo {
        private String token;
        private String userId;
        /**
         * 接口地址（HttpUrl.BASE_URL）
         */
        private String url;
        private String parkId;
        private int tabindex;

        /**
         * tabindex is a separate value from the outer redirect, and both are stored as given with
         * no check.
         */
        public ApprovalUserInfo(String token, String userId, String url, String parkId, int tabindex) {
            this.token = token;
            this.userId = userId;
            this.url = url;
            this.parkId = parkId;
            this.tabindex = tabindex;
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

        public int getTabindex() {
            return tabindex;
        }
    }
}
