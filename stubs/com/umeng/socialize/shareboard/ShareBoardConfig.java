// Stand-in for Umeng share's ShareBoardConfig (com.umeng.socialize.shareboard), not the vendor SDK.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    private boolean indicatorVisible = true;
    private String title = "分享";

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        indicatorVisible = visible;
        return this;
    }

    public boolean isIndicatorVisible() {
        return indicatorVisible;
    }

    public ShareBoardConfig setTitleText(String text) {
        title = text;
        return this;
    }

    public String getTitleText() {
        return title;
    }
}
