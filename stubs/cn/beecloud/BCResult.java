// Stand-in for the BeeCloud pay SDK's BCResult (cn.beecloud), not the vendor SDK.
package cn.beecloud;

public interface BCResult {
}
