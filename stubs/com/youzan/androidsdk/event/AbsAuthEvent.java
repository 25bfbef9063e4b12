// Stand-in for the YouZan shop SDK's AbsAuthEvent (com.youzan.androidsdk.event), not the vendor SDK:
// raised when the shop page needs the app's user to log in.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent implements Event {
    public abstract void call(Context context, boolean needLogin);
}
