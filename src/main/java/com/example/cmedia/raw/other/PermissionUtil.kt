/*
 * Requests Android runtime permissions through RxPermissions and turns each outcome into
 * callbacks, dialogs or popups. invokeStartPermission asks for a required set, optionally with an
 * extra set, and asks again while the system still allows it; the invoke*Permission wrappers all
 * pass a fixed permission array and an MMKV key to invokePermission. That key lets the first
 * permanent refusal pass silently and shows showPermissionPop on later refusals. showPermissionPop
 * and showGPSPop share buildPopupWindow, whose dismiss restores window alpha through alpha;
 * getLocation stores its result in AppFactoryGlobalConfig.location, and isGpsEnabled and
 * gotoSetGPS deal with system location providers and settings.
 */
package com.example.cmedia.raw.other

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.baidu.location.BDLocation
import com.example.cmedia.R
import com.fenralia.location.LocationKit
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mmkv.MMKV

import io.reactivex.functions.Consumer

import permissions.dispatcher.PermissionUtils

object PermissionUtil {
    /**
     * Calls afterCreateView then initView once the must permissions are held, even if some normal
     * ones were denied. While the system still allows rationale for the must permissions, it calls
     * itself again with containNormal false, so only the must set is re-requested; this can repeat
     * until the user grants or permanently refuses.
     */
    fun invokeStartPermission(context: FragmentActivity, action: IPermissionsAction, containNormal: Boolean) {
        val permissions: Array<String>
        if (containNormal) {
            // The array is sized to the sum and filled with placeholders that the two copies
            // overwrite; with 2 must and 3 normal permissions it has size 5, must in slots 0..1
            // and normal in slots 2..4.
            permissions = Array(action.mustPermissions.size + action.normalPermissions.size) { "" }
            System.arraycopy(
                action.mustPermissions, 0, permissions, 0,
                action.mustPermissions.size
            )
            System.arraycopy(
                action.normalPermissions, 0, permissions,
                action.mustPermissions.size, action.normalPermissions.size
            )
        } else {
            permissions = action.mustPermissions
        }
        val rxPermissions = RxPermissions(context)
        // request emits a single Boolean that is true only when every requested permission is
        // granted.
        rxPermissions.request(*permissions)
            .subscribe(object : Consumer<Boolean> {
                override fun accept(granted: Boolean) {
                    if (granted) {
                        action.afterCreateView()
                        action.initView()
                    } else {
                        // A false result can come from a denied normal permission alone, so the
                        // must permissions are checked on their own before treating the request as
                        // failed.
                        if (PermissionUtils.hasSelfPermissions(
                                context,
                                *action.mustPermissions
                            )
                        ) {
                            action.afterCreateView()
                            action.initView()
                        } else {
                            if (PermissionUtils.shouldShowRequestPermissionRationale(
                                    context,
                                    *action.mustPermissions
                                )
                            ) {
                                invokeStartPermission(context, action, false)
                            } else {
                                // The dialog cannot be cancelled, so one of the two buttons must
                                // be pressed; both end in someOnePermissionDenied, and the allow
                                // button first calls Utility.getAppDetailSettingIntent.
                                AlertDialog.Builder(context).setPositiveButton(
                                    R.string.button_allow,
                                    object : DialogInterface.OnClickListener {
                                        override fun onClick(
                                            di: DialogInterface,
                                            i: Int
                                        ) {
                                            Utility.getAppDetailSettingIntent(context)
                                            action.someOnePermissionDenied()
                                        }
                                    })
                                    .setNegativeButton(R.string.button_deny,
                                        object : DialogInterface.OnClickListener {
                                            override fun onClick(
                                                di: DialogInterface,
                                                i: Int
                                            ) {
                                                action.someOnePermissionDenied()
                                            }
                                        })
                                    .setCancelable(false)
                                    .setTitle(R.string.help)
                                    .setMessage(R.string.note_give_permission)
                                    .show()
                            }
                        }
                    }
                }

            })
    }

    //录音权限
    fun invokeRecordPermission(
        context: FragmentActivity,
        call: IPermissionsAgree? = null
    ) {
        // call may be null; invokePermission then runs its dialogs and MMKV bookkeeping without
        // notifying anyone.
        invokePermission(
            context, arrayOf(
                Manifest.permission.RECORD_AUDIO
            ),
            "PERMISSION_RECORD_FIRST_TIME", call
        )
    }


    //拍照权限
    fun invokeTakePhotoPermission(
        context: FragmentActivity,
        call: IPermissionsAgree? = null
    ) {
        // Shares the PERMISSION_CAMERA_FIRST_TIME key with invokeCameraPermission, so a first
        // permanent refusal in either one uses up the silent pass for both.
        invokePermission(
            context, takePhotoPermissions,
            "PERMISSION_CAMERA_FIRST_TIME", call
        )
    }

    //相机权限
    fun invokeCameraPermission(context: FragmentActivity, call: IPermissionsAgree? = null) {
        invokePermission(
            context, arrayOf(
                Manifest.permission.CAMERA
            ),
            "PERMISSION_CAMERA_FIRST_TIME", call
        )
    }

    fun invokeUGCPermission(
        context: FragmentActivity,
        call: IPermissionsAgree? = null
    ) {
        invokePermission(
            context, ugcPermissions, "PERMISSION_UGC_FIRST_TIME",
            call
        )
    }

    //储存权限
    fun invokeStoragePermission(
        context: FragmentActivity,
        call: IPermissionsAgree? = null
    ) {
        invokePermission(
            context, storagePermissions,
            "PERMISSION_STORAGE_FIRST_TIME", call
        )
    }

    //定位权限
    fun invokeLocationPermission(
        context: FragmentActivity,
        call: IPermissionsAgree? = null
    ) {
        // Only this wrapper passes a GoSettingListener; it sets REFRESH_LOCATION in MMKV when the
        // user presses the settings button in the popup.
        invokePermission(
            context, locationPermissions,
            "PERMISSION_LOCATION_FIRST_TIME", call, object : GoSettingListener {
                override fun onSetPermission() {
                    MMKV.defaultMMKV().putBoolean("REFRESH_LOCATION", true)
                }
            }
        )
    }


    /**
     * A null activity returns without calling agree. On a FragmentActivityBase, useRxPermissions
     * is true only while a request is pending and is reset on both the already-granted path and
     * the result path.
     */
    private fun invokePermission(
        activity: FragmentActivity?, permissions: Array<String>,
        permissionsKey: String, agree: IPermissionsAgree? = null, listener: GoSettingListener? = null
    ) {
        if (activity == null) {
            return
        }
        val isRx = activity is FragmentActivityBase
        if (isRx) {
            (activity as FragmentActivityBase).useRxPermissions = true
        }
        // When every permission is already held, only hasPermissions is called and no request or
        // dialog runs.
        if (PermissionUtils.hasSelfPermissions(
                activity,
                *permissions
            )
        ) {
            agree?.hasPermissions()
            if (isRx) {
                (activity as FragmentActivityBase).useRxPermissions = false
            }
            return
        }
        // requestEachCombined merges all results into one Permission: granted only if all are
        // granted, and shouldShowRequestPermissionRationale true if any denied permission can
        // still be asked for.
        RxPermissions(activity)
            .requestEachCombined(*permissions)
            .subscribe(object : Consumer<Permission> {
                override fun accept(permission: Permission) {
                    if (activity is FragmentActivityBase) {
                        (activity as FragmentActivityBase).useRxPermissions = false
                    }
                    if (permission.granted) {
                        agree?.onAgree()
                    } else {
                        // A refusal that can still be asked again only reports onRefuse; the popup
                        // is kept for permanent refusals.
                        if (permission.shouldShowRequestPermissionRationale) {
                            agree?.onRefuse()
                        } else {
                            // The key defaults to true when absent. The first permanent refusal
                            // only stores false and shows nothing; each later one shows the popup,
                            // whose settings button is the only place listener is used.
                            if (MMKV.defaultMMKV().getBoolean(permissionsKey, true)) {
                                MMKV.defaultMMKV().putBoolean(permissionsKey, false)
                            } else {
                                val content =
                                    activity.resources.getString(R.string.note_give_permission)
                                showPermissionPop(
                                    activity,
                                    "权限未开启", content, listener
                                )
                            }
                        }
                    }
                }
            })
    }

    /**
     * The popup is already on screen when this returns from buildPopupWindow; the title, content
     * and click handlers are set on the shown view afterwards.
     */
    fun showPermissionPop(
        context: Context,
        title: String,
        content: String,
        call: GoSettingListener? = null
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.pop_permission_chose, null)
        val window = buildPopupWindow(context, view)
        view.findViewById<TextView>(R.id.tx_title).text = title
        view.findViewById<TextView>(R.id.tx_content).text = content
        view.findViewById<View>(R.id.tx_think).setOnClickListener {
            window.dismiss()
        }
        // Dismisses first so the dismiss override runs, then calls the listener before
        // Utility.getAppDetailSettingIntent.
        view.findViewById<View>(R.id.tx_set).setOnClickListener {
            window.dismiss()
            call?.onSetPermission()
            Utility.getAppDetailSettingIntent(context)
        }
    }

    /**
     * Builds a full-screen focusable popup and shows it at once. The dismiss override puts the
     * window alpha back to 1.0 only when a different alpha was applied, then calls
     * onDismissListener. Both callers here keep the default alpha of 1.0, so no dimming happens
     * for them.
     */
    private fun buildPopupWindow(
        context: Context, view: View, alpha: Float = 1.0f,
        onDismissListener: PopupWindow.OnDismissListener? = null
    ): PopupWindow {
        val pop = object : PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            override fun dismiss() {
                super.dismiss()
                if (alpha != 1.0f) {
                    PermissionUtil.alpha(context, 1.0f)
                }
                onDismissListener?.onDismiss()
            }
        }
        // Anchors on the activity's decor view, or on the popup's own view when the context is not
        // an Activity; outside touch, focus and background are set only after the popup is already
        // shown.
        pop.showAtLocation((context as? Activity)?.window?.decorView ?: view, Gravity.CENTER, 0, 0)
        //设置窗口背景透明度
        if (alpha != 1.0f) {
            PermissionUtil.alpha(context, alpha)
        }
        //当点击窗口外边窗口消失
        pop.isOutsideTouchable = true
        //设置获取焦点
        pop.isFocusable = true
        pop.setBackgroundDrawable(ColorDrawable())
        return pop
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param alpha        0.0f-1.0f
     */
    fun alpha(context: Context, alpha: Float) {
        // A non-Activity context leaves everything unchanged. FLAG_DIM_BEHIND is added and never
        // cleared here, and alpha 1.0 is what restores the window.
        if (context is Activity) {
            val activity = context
            val lp = activity.window.attributes
            lp.alpha = alpha
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            activity.window.attributes = lp
        }
    }

    /**
     * Passes true and 60 * 1000L (60000) on to LocationKit.getLocation. A success always
     * overwrites the shared AppFactoryGlobalConfig.location before call is notified.
     */
    fun getLocation(context: Context, call: ILocation?) {
        LocationKit.getLocation(
            context,
            object : LocationKit.LocationListener {
                override fun onLocationFail(failMessage: String?) {
                    // A failure clears the stored location only below API 23 and only when
                    // Utility.netstatusOk is true; otherwise the previous location stays. onFail
                    // is called in both cases.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        && Utility.netstatusOk(context.applicationContext)
                    ) {
                        AppFactoryGlobalConfig.location = null
                    }
                    call?.onFail()
                }

                override fun onLocationSuccess(location: BDLocation) {
                    AppFactoryGlobalConfig.location = location
                    call?.onLocation(location)
                }
            },
            true,
            60 * 1000L
        )
    }

    /**
     * Returns true when either the GPS or the network provider is enabled, so network-only
     * location also counts.
     */
    fun isGpsEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(
            Context.LOCATION_SERVICE
        ) as LocationManager
        val isGpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworDEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return isGpsEnable || isNetworDEnable
    }

    /**
     * Uses the same layout and handlers as showPermissionPop, except that the settings button goes
     * to gotoSetGPS and there is no listener.
     */
    fun showGPSPop(context: Context, title: String, content: String) {
        val view = LayoutInflater.from(context).inflate(R.layout.pop_permission_chose, null)
        val window = buildPopupWindow(context, view)
        view.findViewById<TextView>(R.id.tx_title).text = title
        view.findViewById<TextView>(R.id.tx_content).text = content
        view.findViewById<View>(R.id.tx_think).setOnClickListener {
            window.dismiss()
        }
        view.findViewById<View>(R.id.tx_set).setOnClickListener {
            window.dismiss()
            gotoSetGPS(context)
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. If no activity handles
     * the location source settings, it reuses the intent with the general settings action, and
     * that second call is not caught.
     */
    fun gotoSetGPS(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            intent.action = Settings.ACTION_SETTINGS
            context.startActivity(intent)
        }
    }

    /**
     * Six permissions: fine and coarse location, write and read external storage, extra location
     * commands, and phone state.
     */
    val splashNormalPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
        Manifest.permission.READ_PHONE_STATE
    )

    /**
     * UGC权限
     */
    val ugcPermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA
    )

    /**
     * 只请求定位
     */
    val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
    )

    /**
     * 只请求存储
     */
    val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * 拍照权限
     */
    val takePhotoPermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

}
