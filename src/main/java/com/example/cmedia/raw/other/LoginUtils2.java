/*
 * Starts the login screen by an implicit action, the package name plus ".login". It first checks
 * with PackageManager that some default-category activity handles that action, and if none does it
 * logs a warning instead of starting anything.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;

public class LoginUtils2 {
    public static boolean queryIntentActivities(Context context, Intent intent){

        PackageManager pm = context.getPackageManager();

        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        return  list!=null && list.size() > 0;
    }

    public static void invokeLogin(Context ctx){

        Intent intent = new Intent();

        intent.setAction(ctx.getPackageName() + ".login");

        if (queryIntentActivities(ctx, intent)) {
            ctx.startActivity(intent);
        }else {
            Log.w("FUCK", "没有找到对应登录的页面");
        }
    }
}
