/*
 * Eager singleton that, when constructed, loads two implementation classes by name and creates
 * them through their no-arg constructors. The getters expose the results. Any exception is
 * discarded. Because both loads share one try, a failure on the first leaves both fields null,
 * while a failure on the second leaves only the detail field null. Callers must null-check what
 * the getters return.
 */
package com.example.cmedia.raw.other;

public final class KunMingXinHuaSDK {

    public static final KunMingXinHuaSDK SingleInstance = new KunMingXinHuaSDK();

    private IKunMingXinHuaSheSDKApplication kunMingXinHuaSheSDKApplication;
    private IKunMingXinHuaSheSDKDetail kunMingXinHuaSheSDKDetail;

    public IKunMingXinHuaSheSDKApplication getKunMingXinHuaSheSDKApplication() {
        return kunMingXinHuaSheSDKApplication;
    }

    public IKunMingXinHuaSheSDKDetail getKunMingXinHuaSheSDKDetail() {
        return kunMingXinHuaSheSDKDetail;
    }

    private KunMingXinHuaSDK(){
        try {
            kunMingXinHuaSheSDKApplication =  KunMingXinHuaSDK.class.getClassLoader().loadClass("com.himi.kmtv.activity.KunMingXinHuaSheSDKApplicationImpl").asSubclass(IKunMingXinHuaSheSDKApplication.class).newInstance();
            kunMingXinHuaSheSDKDetail =  KunMingXinHuaSDK.class.getClassLoader().loadClass("com.himi.kmtv.activity.KunMingXinHuaSheSDKDetailImpl").asSubclass(IKunMingXinHuaSheSDKDetail.class).newInstance();
        }catch (Exception exception){
            exception.getMessage();
        }

    }

}
