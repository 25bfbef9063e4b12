// Stand-in for Umeng share's UMWeb (com.umeng.socialize.media), a web page to share; not the vendor SDK.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
