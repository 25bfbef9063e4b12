/*
 * Bootstraps the app process and keeps global state and helpers that the rest of the app reads
 * through static fields. onCreate runs a fixed sequence: HTTP client defaults, the permission
 * checker, a launch counter, the app-name lookup, push and media setup gated on privacy consent,
 * the image loader, preferences, the Realm database, and an activity-lifecycle listener. It then
 * starts two asynchronous server calls: getGlobal chooses the HTTP or HTTPS base URL and rebuilds
 * the Retrofit factory, and getIMConfig fetches chat settings before starting the chat SDK. Other
 * helpers keep a short most-recently-used list of apps, show a permission explanation dialog, and
 * space out network-error prompts with a gap that grows by powers of three.
 */
package com.sytavel;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ansen.http.entity.HttpConfig;
import com.ansen.http.net.HTTPCaller;
import com.codingending.popuplayout.PopupLayout;
import com.example.cmedia.raw.other.AppDoSomething;
import com.example.cmedia.raw.other.AppInit;
import com.example.cmedia.raw.other.AppfacNetSDK;
import com.example.cmedia.raw.other.DataInvokeUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavel.bean.GlobalResp;
import com.sytavel.bean.PermissionResp;
import com.sytavel.chat.ChatHelper;
import com.sytavel.chat.common.interfaceOrImplement.UserActivityLifecycleCallbacks;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.home.bean.IMConfigInfo;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.application.bean.ThreeLevelItemBean;
import com.sytavel.push.MyPreferences;
import com.sytavel.push.PushHelper;
import com.sytavel.ums.util.PermissionsChecker;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.StatisticsUtils;
import com.sytavel.utils.netstatelib.NetWorkMonitorManager;
import com.fenralia.app.user.net.AppfacUserSDK;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.elvivia.lib_comview.utils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.PlatformConfig;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import skin.support.utils.Slog;

public class MyApplication extends Application {
    /**
     * Set in onCreate from getApplicationContext, so it is null before onCreate runs;
     * checkAppIsRunning reads it to get this package name.
     */
    private static Context gAppContext;
    /**
     * Assigned in onCreate before initPushSDK starts its worker thread, which reads it back
     * through getInstance.
     */
    private static MyApplication instance;
    /**
     * Built in onCreate with this application as its context; getmPermissionsChecker returns null
     * before that.
     */
    private static PermissionsChecker mPermissionsChecker;// 权限检测器
    /**
     * Filled in onCreate from the manifest meta-data key "<package name>.app_name". It stays an
     * empty string if the package lookup throws NameNotFoundException.
     */
    public static String APP_NAME = "";  // 应用名称
    /**
     * Written only by getPermission's success path: 1 when the server's sysValue is "off",
     * otherwise 0. It keeps its default of 0 until that answer arrives, and it keeps the last
     * value if the request fails.
     */
    public static int permissionMode;  //权限开关
    /**
     * Reset to 0 on every onCreate; this class never writes it anywhere else.
     */
    public static int cardActionMode;
    public static String attendanceUrl;  //首页考勤卡片的考勤H5地址
    /**
     * Reset to false in onCreate. setServiceRun is an instance method but writes this static, so a
     * change made through it is seen by every caller of getServiceRun.
     */
    public static boolean serviceRun;
    /**
     * Stays null unless getIMConfig succeeds with non-null data; initHx runs whether or not it was
     * filled.
     */
    public static IMConfigInfo imConfigData;  //环信配置数据
    /**
     * Holds the local class name of the activity that paused most recently. onActivityResumed
     * compares it with resumeActivityName to tell a return from the background apart from moving
     * to another activity.
     */
    private String pauseActivityName = "";
    private String resumeActivityName = "";
    /**
     * Handed out by getLifecycleCallbacks. This class does not register it itself; the listener
     * registered in initBackgroundCallBack is a separate anonymous object.
     */
    private UserActivityLifecycleCallbacks mLifecycleCallbacks = new UserActivityLifecycleCallbacks();  //界面生命周期回调
    /**
     * Holds the dialog from the latest showPermissionSettingsDialog call; each call replaces the
     * reference.
     */
    public static AlertDialog alertAuth;
    public static PopupLayout mPopupLayout;
    public static PopupLayout mPopupLayoutLocation;
    public static String locationCity = "";   //定位城市

    public static Context getgAppContext(){
        return gAppContext;
    }
    public static boolean getServiceRun(){
        return serviceRun;
    }
    /**
     * Writes the static field, so the value is shared across the whole process rather than kept
     * per instance.
     */
    public void setServiceRun(boolean serviceRun){
        MyApplication.serviceRun=serviceRun;
    }
    public UserActivityLifecycleCallbacks getLifecycleCallbacks(){
        return mLifecycleCallbacks;
    }
    public static MyApplication getInstance() {
        return instance;
    }

    public static PermissionsChecker getmPermissionsChecker() {
        return mPermissionsChecker;
    }

    /** 所需的全部权限 */
    public static final String[] PERMISSIONS = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Counts activities that are started but not yet stopped. A change from 0 to 1 while
     * isBackground is true marks the app coming back to the foreground.
     */
    private int countActivity = 0;
    /**
     * Starts false, so the first activity start after launch posts no foreground event. Only a
     * background event can arm it.
     */
    private boolean isBackground = false;
    /**
     * Number of timeout prompts shown in the current day. It is the exponent that sets the minimum
     * gap in canShowTimeoutToast.
     */
    private int showTimeoutCount = 0;
    /**
     * Time of the last prompt; it is null until the first prompt, and showTimeoutLog formats it.
     */
    private Date lastShowTimeoutDate;
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("MyApplication","onCreate");

        //皮肤管理器
        Slog.DEBUG=false;
        // The network monitor gets the application context first, before any request in this
        // method is made.
        NetWorkMonitorManager.getInstance().init(this);
        cardActionMode=0;
        // Every request made through HTTPCaller gets the common fields pf=android and
        // version_code=1, with debug output tagged by the given name.
        HttpConfig httpConfig=new HttpConfig();
        httpConfig.setAgent(true);
        httpConfig.setDebug(true);
        httpConfig.setTagName("xzy1024");
        httpConfig.addCommonField("pf","android");
        httpConfig.addCommonField("version_code","1");
        HTTPCaller.getInstance().setHttpConfig(httpConfig);
        mPermissionsChecker = new PermissionsChecker(this); //检测权限
        // gAppContext and instance must be set before initPushSDK. Its background thread calls
        // getInstance, and checkAppIsRunning needs gAppContext.
        gAppContext = getApplicationContext();
        instance = this;

        serviceRun = false;
        // Read, add one, write back: the first launch stores 1. apply() writes to disk
        // asynchronously, while the logged count is already the new value.
        SharedPreferences prefs = gAppContext.getSharedPreferences("app_launch",
                Context.MODE_PRIVATE);

        int count = prefs.getInt("launch_count", 0) + 1;

        prefs.edit().putInt("launch_count", count).apply();
        Log.e("MyApplication","<App Launch>... app launch count:"+count);
        try {
            // GET_META_DATA is needed so that info.metaData is filled. The catch only covers the
            // package lookup.
            ApplicationInfo info = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            APP_NAME = info.metaData.get(getPackageName() + ".app_name").toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runs before SPUtils and Realm are set up. Its heavier work happens on a separate thread,
        // so it does not hold up the rest of onCreate.
        initPushSDK();
        initImageLoader(getApplicationContext());
        // Must come before getGlobal, which reads the cached is_https flag through SPUtils.
        SPUtils.init(this);
        Realm.init(this);
        // The database file is named ovuRealm.realm. Because of deleteRealmIfMigrationNeeded, a
        // schema change wipes the stored local data instead of migrating it.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .name("ovuRealm.realm")
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(realmConfiguration);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        closeAndroidPDialog();
        // Registered inside onCreate so that the very first activity's start and stop are counted.
        initBackgroundCallBack();

        // getGlobal goes first. It resets RetrofitFactory right away with the cached base URL, so
        // the factory that getIMConfig then uses already points at that URL. The server's own
        // answer arrives later and resets the factory again.
        getGlobal();
        getIMConfig();
        // Crash reporting starts only after the user has accepted the privacy agreement. Without
        // consent it is not started during this launch.
        if(MyPreferences.getInstance(this).hasAgreePrivacyAgreement()){
            Log.e("MyApplication","已同意隐私协议~!@");
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }else{
            Log.e("MyApplication","...>>>...未同意隐私协议~!@");
        }
        leakCanaryConfig();
    }

    private void leakCanaryConfig() {
        Log.e("MyApplication","...>>>...leakCanaryConfig");
    }


    /**
     * Called from both the success and the failure callback of getIMConfig, so the chat SDK is
     * always started once the config request finishes, with or without imConfigData.
     */
    public void initHx(){
        Log.e("MyApplication","初始化环信SDK");
        ChatHelper.getInstance().init(this);  //初始化环信SDK
    }


    public void getIMConfig(){
      Log.e("MyApplication","getIMConfig");
       // Uses whatever factory getGlobal just reset, so this request goes to the base URL cached
       // from the previous launch.
       RequestService requestService=RetrofitFactory.getInstance(this).create(RequestService.class);
        requestService.getConfig4IM().enqueue(new MyCallback<Result<IMConfigInfo>>(getApplicationContext()) {
            @Override
            protected void onSuccess(Result<IMConfigInfo> resp) {

                Log.e("MyApplication","获取环信IM配置成功");
                if(resp!=null && resp.getData()!=null){
                    Log.e("MyApplication","appKey: "+resp.getData().getAppKey());
                    Log.e("MyApplication","restServer: "+resp.getData().getRestServer());
                    Log.e("MyApplication","getChatServer: "+resp.getData().getChatServer());
                    Log.e("MyApplication","getChatPort: "+resp.getData().getChatPort());
                    imConfigData=resp.getData();
                }
                initHx();

            }

            @Override
            protected void onFail(String msg, int errorCode) {
              Log.e("MyApplication","获取环信IM配置失败");
                initHx();
            }

            @Override
            public void onTokenOut() {

            }
        });

    }

    /**
     * Runs only on the worker thread started by initPushSDK, and so only in the main process after
     * privacy consent. MMKV and ARouter are set up before the other media libraries.
     */
    private void initCMedia()
    {
        MMKV.initialize(this);

        ARouter.init(this);
        AppDoSomething.doSomething.initMust(this);
        DataInvokeUtil.initVariable(this);
        AppInit.getOtherConfig();

        // The application is handed to the user SDK through a static field before
        // AppfacNetSDK.init runs.
        AppfacUserSDK.application = MyApplication.this;
        AppfacNetSDK.init(this, true);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Done in attachBaseContext, which runs before onCreate, so classes from secondary dex
        // files can load when onCreate uses them.
        MultiDex.install(base);
    }

    /**
     * Has two gates: privacy consent first, then the main-process check, so other processes of the
     * app skip push setup. preInit runs on the calling thread; full push init and initCMedia
     * follow on a new thread.
     */
    private void initPushSDK() {
        if(MyPreferences.getInstance(this).hasAgreePrivacyAgreement()){
            if (PushHelper.isMainProcess(MyApplication.this)) {
                PushHelper.preInit(this);
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        initCMedia();
                        PushHelper.init(MyApplication.getInstance());

                    }
                }).start();

            }
        }
    }

    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.e("MyApplication","onActivityCreated:"+activity.getLocalClassName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.e("MyApplication","onActivityStarted:"+activity.getLocalClassName());
                // Trace for a launch: the count goes from 0 to 1, isBackground is false, and no
                // event is posted. Pressing Home stops the activity, the count drops to 0, and the
                // background event is posted. Returning starts it again, the count is 1 with
                // isBackground true, and "event_app_foreground" is posted.
                countActivity++;
                if (countActivity == 1 && isBackground) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入前台");
                    isBackground = false;
                    EventBus.getDefault().post("event_app_foreground");
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.e("MyApplication","onActivityResumed:"+activity.getLocalClassName());
                resumeActivityName = activity.getLocalClassName();
                Log.e("MyApplication", "pauseActivityName:" + pauseActivityName);
                Log.e("MyApplication", "resumeActivityName:" + resumeActivityName);
                // Returning from the background resumes the same activity that paused. Opening
                // activity B from A pauses A and resumes B, so the names differ. For example,
                // pause MainActivity then resume MainActivity sends statistics, while pause
                // MainActivity then resume DetailActivity does not.
                if (resumeActivityName.equals(pauseActivityName)) {
                    Log.e("MyApplication", "中断和恢复的为同一个activity，可视为从后台进入前台场景");
                    //埋点统计
                    if(MyPreferences.getInstance(activity).hasAgreePrivacyAgreement()) {
                        StatisticsUtils.postStatisticsData(activity);
                    }
                } else {
                    Log.e("MyApplication", "中断和恢复的不是同一个activity");
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.e("MyApplication","onActivityPaused:"+activity.getLocalClassName());
                pauseActivityName = activity.getLocalClassName();

            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.e("MyApplication","onActivityStopped:"+activity.getLocalClassName());
                countActivity--;
                // Any count at or below zero means no activity is visible. The isBackground check
                // makes the background event fire once per transition, not on every stop.
                if (countActivity <= 0) {
                    if (!isBackground) {
                        Log.e("MyApplication", "onActivityStopped: 应用进入后台");
                        isBackground = true;
                        EventBus.getDefault().post("event_app_background");
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.e("MyApplication","onActivityDestroyed:"+activity.getLocalClassName());
                // Only the destruction of HomeActivity schedules a garbage-collection request, 300
                // ms later on the main looper.
                if(activity instanceof HomeActivity) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            System.gc();
                        }
                    },300);
                }
            }
        });
    }
    /**
     * Worker threads run at NORM_PRIORITY - 2, which is 3. The disk cache is capped at 500 × 1024
     * × 1024 = 524,288,000 bytes, file names are MD5 hashes of the URIs, and LIFO order loads the
     * newest requests first.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(500 * 1024 * 1024); // 500 MiB
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        ImageLoader.getInstance().init(config.build());
    }



    private void closeAndroidPDialog() {
        try {
            // This first block only looks up the PackageParser$Package constructor that takes a
            // String and makes it accessible. Any reflection failure is printed and ignored.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the current ActivityThread through its static method and sets its
            // mHiddenApiWarningShown field to true, so the hidden-API warning counts as already
            // shown. Any failure here is printed and onCreate carries on.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**检测应用是否在运行*/
    public static boolean checkAppIsRunning(Context context) {
        // Asks for up to 100 running tasks. It returns true as soon as one task's top or base
        // activity belongs to this package, and false when the ActivityManager is unavailable or
        // nothing matches.
        boolean result = false;
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (myManager != null) {
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = myManager.getRunningTasks(100);
            String mPackageName = getgAppContext().getPackageName();
            for (ActivityManager.RunningTaskInfo runninginfo : runningTaskInfos) {
                if (runninginfo.topActivity.getPackageName().equals(mPackageName)
                        ||runninginfo.baseActivity.getPackageName().equals(mPackageName)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
    //获取当前应用名称
    public static synchronized String getAppName(Context context) {
        // Returns the label string from the application's labelRes resource. It gives null on any
        // exception, for example when the label has no resource ID and getString throws.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps a most-recently-used list of at most four apps, stored as JSON and matched by getId.
     * Example: with [A,B,C,D] stored, saving C gives [C,A,B,D]. Saving a new E gives [E,A,B,C,D],
     * which is trimmed to [E,A,B,C].
     */
    public void saveRecentlyApplication(ThreeLevelItemBean app) {
        if (app == null) {  //app == null
            LogUtils.LogE("missmo", "最近使用应用保存失败");
            return;
        }
        String recentlyAppsJson = SPUtils.get("recently_application_list");  //list json
        List<ThreeLevelItemBean> list;
        if (TextUtils.isEmpty(recentlyAppsJson)) {  //无数据
            list = new ArrayList<>();
        } else {
            list = new Gson().fromJson(recentlyAppsJson, new TypeToken<List<ThreeLevelItemBean>>() {}.getType());
            // Gson can return null for input such as the JSON literal null, so the list is rebuilt
            // as empty instead of failing below.
            if (list == null) {  //数据转换失败
                list = new ArrayList<>();
            }
        }
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getId(), app.getId())) {  //之前已存在
                index = i;
                break;
            }
        }
        if (index != -1) {  //集合中存在，将app移动到顶部
            // The stored entry, not the app passed in, is the one moved to the front. Fields that
            // changed on the new object are therefore not saved.
            list.add(0, list.remove(index));
        } else {  //集合中不存在，直接添加到顶部
            list.add(0, app);
        }
        // Each call adds at most one entry, so removing only the last one keeps a list of four at
        // four.
        if (list.size() > 4) {  //最多存4个
            list.remove(list.size() - 1);
        }
        SPUtils.save("recently_application_list", new Gson().toJson(list));  //直接覆盖掉以前的
        // Listeners on the EventBus receive this plain string event after the new list has been
        // written.
        EventBus.getDefault().post("refresh_rencently_list");
    }
    /**获取是否使用Https前缀*/
    public void getGlobal(){
        // Works in two phases. First it points HttpUrl at the scheme cached in the last run and
        // rebuilds Retrofit, so requests work right away. Then it asks the server and stores the
        // answer for the next launch.
        LogUtils.LogE("MyApplication","getGlobal");
        boolean isHttps=SPUtils.getBooleanNotClear("is_https");
        LogUtils.LogE("MyApplication","sp,isHttps:"+isHttps);
        if(isHttps){
            HttpUrl.BASE_URL=HttpUrl.BASE_URL_HTTPS;
        }else{
            HttpUrl.BASE_URL=HttpUrl.BASE_URL_HTTP;
        }
        HttpUrl.initH5();
        //必须放在后面，依赖上面代码的先后顺序
        RetrofitFactory.reset();

        // This request goes through the factory just rebuilt with the cached scheme.
        RequestService requestService= RetrofitFactory.getInstance(this).create(RequestService.class);
        requestService.getGlobal().enqueue(new MyCallback<Result<GlobalResp>>(getApplicationContext()) {
            @Override
            protected void onSuccess(Result<GlobalResp> resp) {
                LogUtils.LogE("MyApplication","...HttpUrl.BASE_URL: "+HttpUrl.BASE_URL);
                LogUtils.LogE("MyApplication","...HttpUrl.BASE_URL_HTTP: "+HttpUrl.BASE_URL_HTTP);
                LogUtils.LogE("MyApplication","...HttpUrl.BASE_URL_HTTPS: "+HttpUrl.BASE_URL_HTTPS);
                // A reply with no data falls back to HTTP and stores false. Only getIsHttps() == 1
                // selects HTTPS; any other value selects HTTP.
                if(resp ==null || resp.getData()==null){
                    HttpUrl.BASE_URL=HttpUrl.BASE_URL_HTTP;
                    SPUtils.saveBooleanNotClear("is_https",false);
                }else{
                    LogUtils.LogE("MyApplication","resp,isHttps: "+resp.getData().getIsHttps());
                    if(resp.getData().getIsHttps()==1) {
                        LogUtils.LogE("MyApplication","Release模式");
                        HttpUrl.BASE_URL = HttpUrl.BASE_URL_HTTPS;
                        SPUtils.saveBooleanNotClear("is_https", true);
                        LogUtils.LogE("MyApplication","resp,Http:1 "+HttpUrl.BASE_URL);
                    }else{
                        HttpUrl.BASE_URL = HttpUrl.BASE_URL_HTTP;
                        LogUtils.LogE("MyApplication","resp,Http:2 "+HttpUrl.BASE_URL);
                        SPUtils.saveBooleanNotClear("is_https", false);
                    }
                }
                // The H5 URLs and the Retrofit factory are rebuilt after BASE_URL is final, so
                // later requests use the scheme the server chose.
                HttpUrl.initH5();
                LogUtils.LogE("MyApplication","succes,BASE_URL:"+HttpUrl.BASE_URL);
                //必须放后面，该句代码依赖上面的HttpUrl.BASE_URL 一定要放后面
                RetrofitFactory.reset();
            }
            @Override
            protected void onFail(String msg, int errorCode) {
                // A failed request switches to HTTPS and stores true, so the next launch also
                // starts on HTTPS.
                HttpUrl.BASE_URL = HttpUrl.BASE_URL_HTTPS;
                SPUtils.saveBooleanNotClear("is_https", true);
                LogUtils.LogE("MyApplication","fail,BASE_URL:"+HttpUrl.BASE_URL);
                HttpUrl.initH5();
                //必须放后面，该句代码依赖上面的HttpUrl.BASE_URL 一定要放后面
                RetrofitFactory.reset();

            }
        });
    }
    /**获取应用权限*/
    public void getPermission(){
        // onCreate does not call this method, so permissionMode keeps its default until some
        // caller runs it.
        LogUtils.LogE("MyApplication","getPermission");
        RequestService requestService= RetrofitFactory.getInstance(this).create(RequestService.class);
        requestService.getPermission().enqueue(new MyCallback<Result<PermissionResp>>(getApplicationContext()) {
            @Override
            protected void onSuccess(Result<PermissionResp> resp) {
                LogUtils.LogE("MyApplication","getPermission成功");
                if(resp!=null && resp.getData()!=null){
                    PermissionResp permissionMsg=resp.getData();
                    LogUtils.LogE("MyApplication","sysValue:"+permissionMsg.getSysValue());
                    // Only the exact string "off" gives mode 1; any other value, including null,
                    // gives 0.
                    if(TextUtils.equals(permissionMsg.getSysValue(),"off")) {
                        MyApplication.permissionMode = 1;
                        LogUtils.LogE("MyApplication","permission开关已关~!@");
                    }else{
                        MyApplication.permissionMode = 0;
                        LogUtils.LogE("MyApplication","permission开关已开~!@");
                    }
                    LogUtils.LogE("MyApplication","permission:"+MyApplication.permissionMode);
                }
            }
            @Override
            protected void onFail(String msg, int errorCode) {
                LogUtils.LogE("MyApplication","getPermission失败");
            }
            @Override
            public void onTokenOut() {

            }
        });
    }
    /** 引导用户到设置中去进行设置 */
    //permissionType :0定位  1相机  2存储  3音频  4相机及音频  5照片及文件读  6照片及文件读写  7相机及文件  8设备信息
    public static  void showPermissionSettingsDialog(int permissionType, Activity activity) {
        // Types 0 to 8 pick a title and explanation. Types 3 and 4 keep the default cloud-meeting
        // text, and any other number gets a generic title and text.
        String permissionName;
        String permission_usage_explain="用于云会议功能，请去设置中打开权限。";

        if(permissionType==0){
            permissionName="定位权限使用说明";
            permission_usage_explain="用于停车缴费、考勤打卡、园区活动等，请去设置中打开权限。";
        }
        else if(permissionType==1){
            permissionName="相机权限使用说明";
            permission_usage_explain="用于拍照、二维码扫描、云会议等，请去设置中打开权限。";
        }
        else if(permissionType==2){
            permissionName="存储访问权限使用说明";
            permission_usage_explain="用于报事报修、App应用内更新等，请去设置中打开权限。";
        }
        else if(permissionType==3){
            permissionName="音频权限使用说明";
        }
        else if(permissionType==4){
            permissionName="相机及音频权限使用说明";
        }
        else if(permissionType==5){
            permissionName="照片及文件读权限使用说明";
            permission_usage_explain="用于上传图片、报事报修、办理停车卡等，请去设置中打开权限。";
        }
        else if(permissionType==6){
            permissionName="照片及文件读写权限使用说明";
            permission_usage_explain="用于报事报修、办理停车卡、App应用内更新等，请去设置中打开权限。";
        }
        else if(permissionType==7){
            permissionName="相机及文件访问权限使用说明";
            permission_usage_explain="用于拍照、上传图片、App应用内更新等，请去设置中打开权限。";
        }
        else if(permissionType==8){
            permissionName="设备信息权限使用说明";
            permission_usage_explain="用于实时获取网络状态；该权限对园区通极其重要，请去设置中打开权限。";
        }
        else{
            permissionName="权限使用说明";
            permission_usage_explain = "园区通需要指定权限以便为您提供相关功能，请去设置中打开权限。";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(permissionName);
        builder.setMessage(permission_usage_explain);
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system app-details page for this package through a "package:" URI
                // built from the activity's package name.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);

            }
        });
        builder.setNegativeButton("取消",new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // show() builds and displays the dialog and returns it, so alertAuth is non-null from here
        // on.
        alertAuth = builder.show();
        /** 调整dialog 位置*/
        Window dialogWindow = alertAuth.getWindow();
        if(dialogWindow!=null){
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The y value is an offset from the window's gravity position; -180 moves the dialog
            // 180 pixels up from where it would otherwise sit.
            lp.y = -180;
            dialogWindow.setAttributes(lp);
        }

    }
    /**
     * 网络请求回来的错误信息弹窗显示
     */
    public void canShowTimeoutToast(Activity activity) {  //弹窗逻辑
        // A prompt is allowed when the minutes since the last one exceed 3 to the power of
        // showTimeoutCount. Trace: the first call shows and sets the count to 1. After that the
        // gaps must exceed 3, then 9, then 27 minutes. Minutes come from integer division, so 3
        // minutes 59 seconds counts as 3 and is not enough.
        if (showTimeoutCount == 0) {  //第一次
            lastShowTimeoutDate = new Date();
            showTimeoutCount++;
            showTimeoutToast(activity);
        } else if (lastShowTimeoutDate != null) {
            // When the day changes or the clock moves backwards, the prompt is shown and the count
            // resets to 0. The next call then takes the first branch and shows again right away.
            boolean isToday = DateUtils.hasSameday(lastShowTimeoutDate, new Date());
            boolean isFuture = lastShowTimeoutDate.after(new Date());
            if (isToday && !isFuture) {  //只在同一天才触发
                double plusCount = Math.pow(3, showTimeoutCount);
                long plusMinute = (System.currentTimeMillis() - lastShowTimeoutDate.getTime()) / (1000L * 60);
                if (plusMinute > plusCount) {
                    showTimeoutCount++;
                    showTimeoutToast(activity);
                    //校准时间
                    lastShowTimeoutDate = new Date();
                }
            } else {  //时间错乱了 不是同一天了
                showTimeoutToast(activity);
                lastShowTimeoutDate = new Date();
                showTimeoutCount = 0;
            }
        }
    }
    /**
     * setCancelable(true) lets the back key close the dialog, while
     * setCanceledOnTouchOutside(false) keeps taps outside it from closing it. Confirm opens the
     * network operator settings.
     */
    private void initConfirmDialog(Activity activity) {
        ConfirmDialog mConfirmDialog=new ConfirmDialog(activity);
        mConfirmDialog.setContent("当前网络状态异常，请检查app网络权限,或切换到其他可用的网络。");
        mConfirmDialog.setConfirmText("切换网络");
        mConfirmDialog.setCancelText("取消");
        mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                mConfirmDialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                startActivity(intent);
            }
        });
        mConfirmDialog.setOnCancelClickListener(new ConfirmDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
            }
        });
        mConfirmDialog.setCancelVisible(View.VISIBLE);
        mConfirmDialog.show();
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(false);

    }
    /**
     * lastShowTimeoutDate must already be set, because SimpleDateFormat cannot format a null date.
     * The log is only meaningful after the first prompt.
     */
    private void showTimeoutLog() {
        LogUtils.LogE("missmo", "第" + showTimeoutCount + "次弹出！");
        LogUtils.LogE("missmo", "上次弹出时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(lastShowTimeoutDate));
        LogUtils.LogE("missmo", "当前时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }
    private void showTimeoutToast(Activity activity) {
    }
}
