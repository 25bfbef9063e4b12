// Stand-in for UnionPay's UPSEInfoResp (com.unionpay), not the vendor SDK.
package com.unionpay;

public class UPSEInfoResp {
    public static final int SUCCESS = 0;
    public static final int PARAM_ERROR = -1;
}
