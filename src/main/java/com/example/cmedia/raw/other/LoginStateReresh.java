/*
 * Refreshes login state. Both shorter overloads lead to the three-argument refresh, which
 * broadcasts the user only when logged in. When postEvent is true it also posts a bare LoginEvent
 * on the default EventBus, even for a logged-out user.
 */
package com.example.cmedia.raw.other;

import android.content.Context;

import com.fenralia.app.user.broad.LoginBroadcast;
import com.fenralia.app.user.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class LoginStateReresh {

    public static void refresh(Context context) {

        refresh(UserInfo.getUserInfo(context), context);

    }

    public static void refresh(UserInfo userInfo, Context context) {
        refresh(userInfo, context, true);
    }

    public static void refresh(UserInfo userInfo, Context context, boolean postEvent) {
        if (userInfo.isLogin()) {
            LoginBroadcast.sendLoginStatusBorad(userInfo, context);
        }
        if (postEvent) {
            EventBus.getDefault().post(new LoginEvent());
        }
    }
}
