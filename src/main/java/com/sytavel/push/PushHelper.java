/*
 * Initialises push messaging for the app: it reads keys from manifest meta-data, sets up the ACCS
 * client and the analytics configuration, registers the Xiaomi, Huawei, vivo and OPPO channels,
 * and registers the device with PushAgent. preInit calls init itself only outside the main
 * process, so in the main process init must be called separately. init keeps the meta-data values
 * in static fields, and the registration callback stores the device token in UM_TOKEN, which
 * getDeviceToken returns. pushAdvancedFunction installs logging message and click handlers on the
 * same PushAgent.
 */
package com.sytavel.push;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushHelper {
    /**
     * These fields stay empty strings until init reads the manifest meta-data into them.
     */
    private static String UM_CODE1 = "";
    private static String UM_CODE2 = "";
    private static String XIAOMI_ID = "";
    private static String XIAOMI_KEY = "";
    private static String OPPO_KEY = "";
    private static String OPPO_SECRET = "";
    private static String APP_NAME = "";
    private static String UM_VERIFY;
    /**
     * Null until PushAgent registration succeeds and onSuccess stores the token, so readers may
     * see null early on.
     */
    public static String UM_TOKEN;
    private static final String TAG = "PushHelper";


    public static void preInit(Application apk) {
        // GET_META_DATA is needed for appInfo.metaData to be filled in; without it the meta-data
        // bundle is null.
        int flags = PackageManager.GET_META_DATA;
        ApplicationInfo appInfo = null;
        try {
            appInfo = apk.getPackageManager().getApplicationInfo(apk.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Any failure in building the ACCS configuration, including a missing meta-data entry, is
        // printed and skipped, so UMConfigure.preInit below still runs.
        try {
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
            // Meta-data keys are the package name plus a suffix: for package com.example the app
            // key is read from com.example.UM_CODE1 and sent as "umeng:" followed by that value.
            builder.setAppKey("umeng" + ":" + appInfo.metaData.get(apk.getPackageName() + ".UM_CODE1").toString());
            builder.setAppSecret(appInfo.metaData.get(apk.getPackageName() + ".UM_CODE2").toString());
            builder.setTag("default");
            ACCSClient.init(apk, builder.build());
            // Uses the same "default" tag given to the ACCS configuration above, linking the
            // registration to that client.
            TaobaoRegister.setAccsConfigTag(apk, "default");
        } catch (Exception e) {
            e.printStackTrace();
        }
        UMConfigure.preInit(apk, appInfo.metaData.get(apk.getPackageName() + ".UM_CODE1").toString(), "OVU");

        // Outside the main process the full init runs straight away; the main process returns
        // after pre-initialisation.
        if (!isMainProcess(apk)) {
            init(apk);

        }
    }


    public static void init(Application apk) {
        int flags = PackageManager.GET_META_DATA;
        ApplicationInfo appInfo = null;
        try {
            appInfo = apk.getPackageManager().getApplicationInfo(apk.getPackageName(), flags);
            // Each value is read as package name plus suffix, as in preInit.
            UM_CODE1 = appInfo.metaData.get(apk.getPackageName() + ".UM_CODE1").toString();
            UM_CODE2 = appInfo.metaData.get(apk.getPackageName() + ".UM_CODE2").toString();
            // Xiaomi credentials are fixed literals rather than meta-data values.
            XIAOMI_ID = "YOUR_XIAOMI_ID";
            XIAOMI_KEY = "YOUR_XIAOMI_KEY";
            OPPO_KEY = appInfo.metaData.get(apk.getPackageName() + ".OPPO_KEY").toString();
            OPPO_SECRET = appInfo.metaData.get(apk.getPackageName() + ".OPPO_SECRET").toString();
            APP_NAME = appInfo.metaData.get(apk.getPackageName() + ".app_name").toString();
            UM_VERIFY = appInfo.metaData.get(apk.getPackageName() + ".UM_VERIFY").toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e("OVU", "-----initPushSDK---- ");
        UMConfigure.setLogEnabled(false);
        // 小米通道
        MiPushRegistar.register(apk, XIAOMI_ID, XIAOMI_KEY);
        // 华为通道
        HuaWeiRegister.register(apk);
        // vivo
        VivoRegister.register(apk);
        // 注册Umeng oppo
        OppoRegister.register(apk, OPPO_KEY, OPPO_SECRET);
        // UM_CODE1 is passed as the app key, "OVU" as the channel and UM_CODE2 as the push secret,
        // the same meta-data pair preInit used for ACCS.
        UMConfigure.init(apk, UM_CODE1, "OVU",
                UMConfigure.DEVICE_TYPE_PHONE, UM_CODE2);

        PushAgent mPushAgent = PushAgent.getInstance(apk);
        // Registration finishes asynchronously; onSuccess saves the token through setDeviceToken,
        // while onFailure only logs and leaves UM_TOKEN unchanged.
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.e("onSuccess:  ", "友盟注册成功UmengToken token---- " + deviceToken);
                setDeviceToken(deviceToken);

            }

            @Override
            public void onFailure(String s, String s1) {
                //注册失败
                Log.e("onFailure:  ", "友盟注册失败UmengToken token---- ");

            }
        });

        // 显示通知的数量
        mPushAgent.setDisplayNotificationNumber(5);
        mPushAgent.setNotificationPlaySound(0);
        mPushAgent.setNotificationPlayLights(0);
        mPushAgent.setNotificationPlayVibrate(0);

        // Hands received messages to MyPushIntentService.
        mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);
        mPushAgent.setPushCheck(true);

    }

    private static void setDeviceToken(String deviceToken) {
        UM_TOKEN = deviceToken;
    }

    public static String getDeviceToken() {
        return UM_TOKEN;
    }

    /**
     * Registers the four vendor channels with literal keys; the Huawei call casts
     * getApplicationContext() to Application because HuaWeiRegister.register takes an Application.
     */
    private static void registerDeviceChannel(Context context) {
        MiPushRegistar.register(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        HuaWeiRegister.register((Application) context.getApplicationContext());
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY","YOUR_OPPO_APP_SECRET");
        VivoRegister.register(context);

    }


    /**
     * Delegates to UMUtils.isMainProgress; preInit uses the result to decide whether to call init.
     */
    public static boolean isMainProcess(Context context) {
        return UMUtils.isMainProgress(context);
    }

    /**
     * Installs handlers on the shared PushAgent; every override calls super first so the SDK's
     * default handling still happens, then logs the raw message content.
     */
    private static void pushAdvancedFunction(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        //可以再客户端结合推送通道的回调结果，进行自定义的处理
        mPushAgent.setDisplayNotificationNumber(0);
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);
                Log.i(TAG, "notification receiver:" + uMessage.getRaw().toString());
            }

            /**
             * 自定义消息的回调方法
             * */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage uMessage) {
                super.dealWithCustomMessage(context, uMessage);
                // 自定义处理消息回调
                Log.i(TAG, "custom receiver:" + uMessage.getRaw().toString());

            }
        };
        mPushAgent.setMessageHandler(messageHandler);

        /**
         * 自定义行为的回调处理
         * */
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void openActivity(Context context, UMessage uMessage) {
                super.openActivity(context, uMessage);
                Log.i(TAG, "click openActivity: " + uMessage.getRaw().toString());
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                // 自定义处理点击事件
                Log.i(TAG, "click launchApp: " + msg.getRaw().toString());
            }

            @Override
            public void dismissNotification(Context context, UMessage uMessage) {
                super.dismissNotification(context, uMessage);
                Log.i(TAG, "click dismissNotification: " + uMessage.getRaw().toString());
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }

}
