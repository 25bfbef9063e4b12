// Stand-in for EaseCallKit's EaseCallUserInfo (com.hyphenate.easecallkit.base), not the vendor SDK.
package com.hyphenate.easecallkit.base;

public class EaseCallUserInfo {
    private String nickName;
    private String headImage;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
