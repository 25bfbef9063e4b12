/*
 * Sends and receives the app's sign-in and sign-out broadcasts. sendLoginStatusBorad turns a
 * UserInfo into an intent held to this app's package, with the user as the JSON text of
 * UserInfo.toString; a registered receiver turns that back with UserInfo.parse and passes it to
 * userInfoChanged, which must be set before a broadcast arrives for that broadcast to be seen.
 */
package com.fenralia.app.user.broad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenralia.app.user.model.IUserInfo;
import com.fenralia.app.user.model.UserInfo;

/**
 * Tells registered screens that the user signed in ("SignIn", with the user as JSON in "user")
 * or out ("SignOut").
 */
public class LoginBroadcast extends BroadcastReceiver {
    public static final String SIGN_IN = "SignIn";
    public static final String SIGN_OUT = "SignOut";
    public static final String EXTRA_USER = "user";

    public UserInfoChanged userInfoChanged;

    public interface UserInfoChanged {
        void userSignIn(IUserInfo info);

        void userSignOut(Intent data);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no callback set, the broadcast is dropped.
        if (userInfoChanged == null || intent == null) {
            return;
        }
        if (SIGN_IN.equals(intent.getAction())) {
            userInfoChanged.userSignIn(UserInfo.parse(intent.getStringExtra(EXTRA_USER)));
        } else if (SIGN_OUT.equals(intent.getAction())) {
            userInfoChanged.userSignOut(intent);
        }
    }

    public static void sendLoginStatusBorad(UserInfo userInfo, Context context) {
        // This form passes sticky true, so a logged-out or null user sends "SignOut".
        sendLoginStatusBorad(userInfo, context, true);
    }

    /**
     * Sends "SignIn" for a logged-in user and "SignOut" otherwise; with sticky false only a
     * sign-in is sent.
     */
    public static void sendLoginStatusBorad(UserInfo userInfo, Context context, boolean sticky) {
        if (context == null) {
            return;
        }
        Intent intent;
        if (userInfo != null && userInfo.isLogin()) {
            intent = new Intent(SIGN_IN);
            intent.putExtra(EXTRA_USER, userInfo.toString());
        } else if (sticky) {
            intent = new Intent(SIGN_OUT);
        } else {
            return;
        }
        // Limits delivery to receivers in this app's package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
