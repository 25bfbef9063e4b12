/*
 * Sends users to the login or profile screens. Each entry point first asks JiNanTenant.isParty; if
 * it is true, it hands off to JiNanLightTowerSDK and returns. Otherwise it starts the activity
 * named by ModuleReferenceConfig.LoginActivity, or the profile activity by class name.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.fenralia.app.user.model.UserInfo;

public class LoginUtils {
    public final static int INVOKE_LOGIN = 0x77;


    public static void invokeLightTower(Context context){
        if(JiNanTenant.isParty(context)){
            JiNanLightTowerSDK.startLoginPage((Activity)context);
        }
    }

    /**
     * Only shows a short toast and starts no activity, so intoProfile(Context) for a logged-out
     * user ends here.
     */
    public static void invokeLogin(Context context) {

        Toast.makeText(context,"无操作权限，请联系管理员" ,Toast.LENGTH_SHORT).show();

    }

    public static void invokeLogin(Context context, Intent intent) {

        if(JiNanTenant.isParty(context)){
            JiNanLightTowerSDK.startLoginPage(( Activity)context);
            return;
        }

        // The caller's intent keeps its extras; only its target component is set.
        intent.setClassName(context, ModuleReferenceConfig.LoginActivity);
        context.startActivity(intent);
    }

    public static void invokeLogin(Activity context, Intent intent, int requestCode) {

        if(JiNanTenant.isParty(context)){
            JiNanLightTowerSDK.startLoginPage( context);
            return;
        }

        intent.setClassName(context, ModuleReferenceConfig.LoginActivity);
        // A requestCode of zero or below falls back to plain startActivity, so no result comes
        // back.
        if(requestCode>0){
            context.startActivityForResult(intent,requestCode);
        }else {
            context.startActivity(intent);
        }
    }

    public static void invokeLogin(Context context, Intent intent, int requestCode) {

        // The context must be an Activity here, and also below when requestCode is positive,
        // because it is cast.
        if(JiNanTenant.isParty(context)){
            JiNanLightTowerSDK.startLoginPage(( Activity)context);
            return;
        }

        intent.setClassName(context, ModuleReferenceConfig.LoginActivity);
        if(requestCode>0){
            ((Activity)context).startActivityForResult(intent,requestCode);
        }else {
            context.startActivity(intent);
        }
    }


    public static void intoProfile(Context context) {

        if (intoPartyProfile(context)) {
            return;
        }

        if (UserInfo.isLogin(context)) {
            intoAppProfile(context);
        } else {
            invokeLogin(context);
        }
    }



    /**
     * A logged-out user goes to the login activity with an empty intent, unlike
     * intoProfile(Context), which only shows the toast.
     */
    public static void intoProfile(Activity activity, int requestCode) {
        if(intoPartyProfile(activity)){
            return;
        }

        if (UserInfo.isLogin(activity)) {
            intoAppProfile(activity);
        }else {
            invokeLogin(activity,new Intent(),requestCode);
        }
    }

    /**
     * Returns true for any party tenant, logged in or not, so callers stop there; false means the
     * normal app flow applies.
     */
    public static boolean intoPartyProfile(Context context) {
        if(JiNanTenant.isParty(context)){
            if (JiNanLightTowerSDK.partyIsLogin(context)){
                JiNanLightTowerSDK.startPersonalPage((Activity) context);
            }else{
                JiNanLightTowerSDK.startLoginPage((Activity) context);
            }
            return true;
        }
        return false;
    }

    public static void intoAppProfile(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.fenralia.app.appfactory.activity.sign.UserProfileActivity");
        context.startActivity(intent);
    }


}
