// Stand-in for the YouZan shop SDK's GoodsShareModel (com.youzan.androidsdk.model.goods), not the vendor SDK.
package com.youzan.androidsdk.model.goods;

public class GoodsShareModel {
    private final String title;
    private final String desc;
    private final String imgUrl;
    private final String link;

    public GoodsShareModel(String title, String desc, String imgUrl, String link) {
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }
}
