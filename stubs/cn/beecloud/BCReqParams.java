// Stand-in for the BeeCloud pay SDK's BCReqParams (cn.beecloud), not the vendor SDK.
package cn.beecloud;

public class BCReqParams {
    public enum BCChannelTypes { WX_APP, ALI_APP, UN_APP }
}
