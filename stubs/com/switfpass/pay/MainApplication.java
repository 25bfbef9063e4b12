// Stand-in for SwiftPass pay's MainApplication constants (com.switfpass.pay), not the vendor SDK.
package com.switfpass.pay;

public class MainApplication {
    public static final String WX_APP_TYPE = "pay.weixin.app";
}
