// Stand-in for the agoo push channel's TaobaoRegister (com.taobao.agoo), not the vendor SDK.
package com.taobao.agoo;

import android.content.Context;

public class TaobaoRegister {
    private static String accsConfigTag;

    public static void setAccsConfigTag(Context context, String tag) {
        accsConfigTag = tag;
    }

    public static String getAccsConfigTag() {
        return accsConfigTag;
    }
}
