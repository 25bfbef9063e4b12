// Stand-in for the YouZan shop SDK's page event base (com.youzan.androidsdk.event), not the vendor SDK.
package com.youzan.androidsdk.event;

public interface Event {
}
