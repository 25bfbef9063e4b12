// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize.bean), not the vendor SDK.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("QQ", "com.tencent.mobileqq"),
    QZONE("QQ空间", "com.tencent.mobileqq"),
    WEIXIN("微信", "com.tencent.mm"),
    WEIXIN_CIRCLE("微信朋友圈", "com.tencent.mm");

    private final String showWord;
    private final String clientPackage;

    SHARE_MEDIA(String showWord, String clientPackage) {
        this.showWord = showWord;
        this.clientPackage = clientPackage;
    }

    /** The label the share board shows for this platform. */
    public String getShowWord() {
        return showWord;
    }

    /** The package of the app that carries out a share to this platform. */
    public String getClientPackage() {
        return clientPackage;
    }
}
