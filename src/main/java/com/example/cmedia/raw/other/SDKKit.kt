/*
 * Extension functions that run application startup in stages. onCreateExt sets up ARouter first,
 * because the later stages look up optional providers through it, and then starts the required
 * initialisation. initMustExt stores the application and sets up Fresco; initNormalExt can only do
 * its work after that, because its whole body is skipped while app is null. The later stage
 * initialises the user, network, provider and third-party SDKs, then loads fonts. Any provider
 * lookup that returns null is simply skipped.
 */
package com.example.cmedia.raw.other

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Typeface
import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.example.cmedia.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenralia.app.user.model.UserInfo
import com.fenralia.app.user.net.AppfacUserSDK
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

import org.xutils.x

fun MultipleDexApplication.onCreateExt(){
    ARouter.init(this)
    // When doSomething is null, the Fresco setup and stored application are never created.
    AppDoSomething.doSomething?.initMust(this)
    // These two calls run on a background thread that nothing waits for, so they may finish after
    // the rest of startup.
    Thread(Runnable {
        EasyFloat.init(this)
        LiveEventBus.config().autoClear(true)
    }).start()
}

fun AppDoSomethingImpl.initMustExt(application: Application?) {
    application?.let {
        // Stored here so that initNormalExt and createCustomTypeFace can use it later.
        app = it
        // The custom network fetcher means Fresco downloads images through FaceBookConnection.
        Fresco.initialize(
            it,
            ImagePipelineConfig
                .newBuilder(it)
                .setNetworkFetcher(FaceBookConnection())
                .build()
        )
    }
}

fun AppDoSomethingImpl.initNormalExt() {
    app?.let {
        ARouter.getInstance().navigation(ILiveIProvider::class.java)?.run {
            initSdk(it)
        }
        AcquisitionManager.getInstance().initialize(it)
        AppInit.initImageLoader(it)
        // Registers this object as the decrypt hook that UserInfo uses.
        UserInfo.getMobileDecrypt = this
        // Both timeouts are set before AppfacNetSDK.init runs.
        AppfacUserSDK.ReadTimeOut = 15
        AppfacUserSDK.ConnectTimeOut = 15
        AppfacNetSDK.init(it, true)
        val userInfo = UserInfo.getUserInfo(it)
        // The user id is passed to the provider only when a logged-in user is stored.
        if (userInfo.isLogin) {
            ARouter.getInstance().navigation(ISydstProvider::class.java)?.run {
                setUserId(userInfo.userid)
            }
        }
        ARouter.getInstance().navigation(ICircleProvider::class.java)?.run {
            initSdk(it)
        }
        // If the asset cannot be loaded, the error is logged and fontFace keeps its previous
        // value.
        if (fontPath.isNotEmpty()) {
            try {
                fontFace = Typeface.createFromAsset(it.assets, fontPath)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        initThirdPlatform(it)
        createCustomTypeFace()
        QMUISwipeBackActivityManager.init(it)
    }
}

/**
 * 初始化第三方平台sdk
 */
fun initThirdPlatform(application: Application) {
    x.Ext.init(application)
    // The extra SDK starts only when the tenant check passes.
    if (JiNanTenant.isParty(application)) {
        JiNanLightTowerSDK.init(application)
    }
    // 有赞商城初始化
    (ARouter.getInstance().navigation(IYouZanProvider::class.java))?.let {
        val clientId = application.resources.getString(R.string.youzan_client_id)
        it.init(application, clientId)
    }

}

/**
 * 设置自定义字体
 */
@SuppressLint("PrivateApi")
fun AppDoSomethingImpl.createCustomTypeFace() {
    // A customFontPath of "0" counts as turned off, so only other non-empty paths load a font.
    if (!TextUtils.isEmpty(customFontPath)) {
        try {
            if ("0" != customFontPath) {
                customTypeFace = Typeface.createFromAsset(app.assets,customFontPath)
                // Replaces the static Typeface.MONOSPACE through reflection, so any text that asks
                // for monospace gets the custom face; if this fails, the error is logged and the
                // default is kept.
                val field = Typeface::class.java.getDeclaredField("MONOSPACE")
                field.isAccessible = true
                field[null] = customTypeFace
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * 根据pid读取进程名
 */
private fun getProcessName(pid: Int): String? {
    var reader: BufferedReader? = null
    try {
        // The file /proc/<pid>/cmdline holds the process command line with NUL separators; only
        // the first line is read.
        reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
        var processName = reader.readLine()
        if (!TextUtils.isEmpty(processName)) {
            // Trimming every character up to the space character also removes the trailing NUL
            // bytes.
            processName = processName.trim { it <= ' ' }
        }
        return processName
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    } finally {
        try {
            reader?.close()
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }
    // Returned when the file cannot be opened or read.
    return null
}
