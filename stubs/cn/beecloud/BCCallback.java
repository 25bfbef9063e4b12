// Stand-in for the BeeCloud pay SDK's BCCallback (cn.beecloud), not the vendor SDK.
package cn.beecloud;

public interface BCCallback {
    void done(BCResult result);
}
