/*
 * Static entry points that forward party-module calls to an IPartyLightTower implementation, which
 * is loaded by class name when this class is first initialized. If loading fails, partyLightTower
 * stays null and every wrapper does nothing; the two boolean queries then return false. Each
 * forwarding call sits in its own try/catch, so an exception thrown by the implementation is
 * printed and swallowed, never passed to the caller. Callers therefore cannot tell a missing
 * implementation from a failed call.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import org.json.JSONObject;

public class JiNanLightTowerSDK {
   public static final int CODE1 = 11;
   public static final int CODE2 = 12;
   public static final int CODE3 = 13;
   public static final int CODE4 = 14;
   public static final int CODE5 = 15;
   /**
    * Public and not final. The static block sets it once, but any code may reassign it, and null
    * means the module is unavailable.
    */
   public static IPartyLightTower partyLightTower=null;
   public static final String JiaoNaDangFei="jndj_sdk://jndf";
   public static final String DangYuanJiaoYu="jndj_sdk://dyjy";
    public static final String ShanDongEZhiBu="jndj_sdk://sdezb";
    public static final String GangBuXueXi="jndj_sdk://gbxx";
    /**
     * Double-brace initialization builds an anonymous ArrayList subclass. The reference is final
     * but the list can still be changed. Its order is DangYuanJiaoYu, GangBuXueXi, JiaoNaDangFei,
     * ShanDongEZhiBu, which is not the declaration order.
     */
    public final static ArrayList<String> SDK_ITEM_VALUES = new ArrayList<String>() {{
        add(DangYuanJiaoYu);//党员教育模块
        add(GangBuXueXi);//干部学习
        add(JiaoNaDangFei);
        add(ShanDongEZhiBu);
    }};

    static {
        try {
            // asSubclass throws ClassCastException if the loaded class does not implement
            // IPartyLightTower, and newInstance needs an accessible no-arg constructor. Any such
            // failure is caught, which leaves the field null.
            partyLightTower= JiNanLightTowerSDK.class.getClassLoader().loadClass("com.fenralia.app.party.PartyLightTowerImpl").asSubclass(IPartyLightTower.class).newInstance();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns false both when there is no implementation and when the implementation throws.
     */
    public static boolean isJiNanSDKInvoke(JSONObject linkJson){
        try {
            if(partyLightTower!=null){
                return partyLightTower.isJiNanSDKInvoke(linkJson);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    public static void autoLoginParty(Context context){
        try {
            if(partyLightTower!=null){
                partyLightTower.autoLoginParty(context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * As with isJiNanSDKInvoke, false can mean logged out, no implementation, or a thrown
     * exception.
     */
    public static boolean partyIsLogin(Context context){
        try {
            if(partyLightTower!=null){
                return partyLightTower.partyIsLogin(context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
       return false;
    }
    public static void invokeJiNanSDK(Context context,JSONObject linkJson){
        try {
            if(partyLightTower!=null){
                partyLightTower.invokeJiNanSDK(context,linkJson);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public static void startLoginPage(Activity context){
        try {
            if(partyLightTower!=null){
                partyLightTower.startLoginPage(context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public static void startPersonalPage(Activity context){
        try {
            if(partyLightTower!=null){
                partyLightTower.startPersonalPage(context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Passes every request code through unfiltered, so the implementation must ignore results that
     * are not its own.
     */
    public static void onActivityResult(Context context,int requestCode, int resultCode, Intent data){
        try {
            if(partyLightTower!=null){
                 partyLightTower.onActivityResult(context,requestCode, resultCode, data);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void syschronizedUserInfo(Context context){
        try {
            if(partyLightTower!=null){
                partyLightTower.syschronizedUserInfo(context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    /**
     * Does nothing when the implementation could not be loaded, so later calls also stay no-ops.
     */
    public static void init(Application application){
        try {
            if(partyLightTower!=null){
                partyLightTower.init(application);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
