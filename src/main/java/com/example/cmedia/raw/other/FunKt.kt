/*
 * Helper functions for showing images and messages. load and loadRound wait for the view's layout,
 * let createSizeUrl append a size parameter chosen by the server config img_cut and the screen,
 * and add a Referer header when the open_image_refere string is "1". loadSrc and otherLoad use the
 * path as given, and otherLoad fetches with no target view, reporting only to its listener. View
 * requests built from a GlideUrl are dropped when the view's Activity is destroyed. The smaller
 * helpers convert between dp and px, mask a bitmap to an oval, split a JSON array into typed
 * objects, throttle clicks through the shared lastClickTime, and show centered toasts.
 */
@file:JvmName("FunKt")
package com.example.cmedia.raw.other

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.example.cmedia.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

/**
 * The minimum gap, in milliseconds, between two isFastClick calls for the second call to return
 * true.
 */
const val MIN_CLICK_DELAY_TIME = 2000
/**
 * Holds the time of the last isFastClick call and is shared by every caller in the process; its
 * start value of 0 lets the first call return true.
 */
var lastClickTime: Long = 0

inline fun Context.toast(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun ImageView.load(path: String?) {
    load(path, 0, AppFactoryGlobalConfig.getDefaultImageLoadDrawable())
}

fun ImageView.load(
    path: String?,
    drawable: Drawable
) {
    load(path, 0, drawable)
}

/**
 * Glide.with throws for a destroyed Activity, so in that case the load is skipped without any
 * error.
 */
fun ImageView.load(drawable: Drawable?) {
    if (context is Activity) {
        if ((context as Activity).isDestroyed) {
        } else {
            Glide.with(context).load(drawable)
                .into(this)
        }
    } else {
        Glide.with(context).load(drawable)
            .into(this)
    }
}

fun ImageView.load(path: String?, radius: Int) {
    load(path, radius, AppFactoryGlobalConfig.getDefaultImageLoadDrawable())
}

fun ImageView.load(
    path: String?,
    radius: Int,
    drawable: Drawable?,
    listener: RequestListener<Drawable>? = null
) {
    // post defers the work through the view's message queue so that width and height are read
    // after layout can run. A width of 0 makes createSizeUrl size the image by height, or by
    // screen width when both are 0.
    post {
        val createSizeUrl = createSizeUrl(context, width, height, path)
        // An empty path gives an empty URL, so only the placeholder or error drawable is shown,
        // but the request still replaces any earlier one on this view.
        if (TextUtils.isEmpty(path)) {
            Glide.with(context)
                .load(createSizeUrl)
                .placeholder(drawable)
                .error(drawable)
                .listener(listener)
                .into(this)
        } else {
            // When open_image_refere is "1", the request carries a Referer header whose value is
            // the img_referer_key string; any other value sends the bare URL.
            val glideUrl: GlideUrl = when (context.resources.getString(R.string.open_image_refere)) {
                "1" -> GlideUrl(
                    createSizeUrl, LazyHeaders.Builder()
                        .addHeader("Referer", context.resources.getString(R.string.img_referer_key))
                        .build()
                )

                else -> GlideUrl(createSizeUrl)
            }
            if (context is Activity) {
                if ((context as Activity).isDestroyed) {
                } else {
                    // radius only decides whether a 300 ms cross-fade is used; no corner rounding
                    // is applied here.
                    if (radius != 0) {
                        Glide.with(context)
                            .load(glideUrl)
                            .placeholder(drawable)
                            .error(drawable)
                            .transition(
                                DrawableTransitionOptions.withCrossFade(300)
                            )
                            .listener(listener)
                            .into(this)
                    } else {
                        Glide.with(context)
                            .load(glideUrl)
                            .placeholder(drawable)
                            .error(drawable)
                            .listener(listener)
                            .into(this)
                    }
                }
            } else {
                Glide.with(context)
                    .load(
                        glideUrl
                    )
                    .placeholder(drawable)
                    .error(drawable)
                    .transition(
                        DrawableTransitionOptions.withCrossFade(300)
                    )
                    .listener(listener)
                    .into(this)
            }
        }
    }
}

fun ImageView.loadSrc(
    path: String?,
    radius: Int,
    drawable: Drawable?,
    listener: RequestListener<Drawable>? = null
) {
    // Unlike load, the path is used unchanged with no size parameter, and the request starts at
    // once instead of after layout.
    if (TextUtils.isEmpty(path)) {
        Glide.with(context)
            .load(path)
            .placeholder(drawable)
            .error(drawable)
            .listener(listener)
            .into(this)
    } else {
        val glideUrl: GlideUrl = when (context.resources.getString(R.string.open_image_refere)) {
            "1" -> GlideUrl(
                path, LazyHeaders.Builder()
                    .addHeader("Referer", context.resources.getString(R.string.img_referer_key))
                    .build()
            )

            else -> GlideUrl(path)
        }
        if (context is Activity) {
            if ((context as Activity).isDestroyed) {
            } else {
                if (radius != 0) {
                    Glide.with(context)
                        .load(glideUrl)
                        .placeholder(drawable)
                        .error(drawable)
                        .listener(listener)
                        .into(this)
                } else {
                    Glide.with(context)
                        .load(glideUrl)
                        .placeholder(drawable)
                        .error(drawable)
                        .listener(listener)
                        .into(this)
                }
            }
        } else {
            if (radius != 0) {
                Glide.with(context)
                    .load(glideUrl)
                    .placeholder(drawable)
                    .error(drawable)
                    .listener(listener)
                    .into(this)
            } else {
                Glide.with(context)
                    .load(glideUrl)
                    .placeholder(drawable)
                    .error(drawable)
                    .listener(listener)
                    .into(this)
            }
        }
    }
}

fun ImageView.loadSrc(
    path: Drawable?,
    radius: Int,
    drawable: Drawable?,
    listener: RequestListener<Drawable>? = null
) {
    Glide.with(context)
        .load(path)
        .listener(listener)
        .into(this)
}

/**
 * Keeps the address of a state placeholder image (loading, network, noContent) that the other
 * configuration names, under that key.
 */
fun savePlaceholderPath(context: Context, key: String, path: String?) {
    // apply writes asynchronously; a null path removes the key, so getPlaceholderPath then returns
    // null.
    context.getSharedPreferences("appfac_placeholder", Context.MODE_PRIVATE).edit().putString(key, path).apply()
}

/**
 * The placeholder address kept for the key, or null.
 */
fun getPlaceholderPath(context: Context, key: String): String? =
    context.getSharedPreferences("appfac_placeholder", Context.MODE_PRIVATE).getString(key, null)

/**
 * submit starts a request with no view; its returned future is dropped, so the result reaches the
 * caller only through listener.
 */
fun otherLoad(context: Context, path: String?, listener: RequestListener<Drawable>? = null) {
    // Any exception thrown while the request is built or started is swallowed, and the listener is
    // then never called.
    try {
        if (TextUtils.isEmpty(path)) {
            Glide.with(context)
                .load(path)
                .listener(listener)
                .submit()
        } else {
            val glideUrl: GlideUrl =
                when (context.resources.getString(R.string.open_image_refere)) {
                    "1" -> {
                        GlideUrl(
                            path, LazyHeaders.Builder()
                                .addHeader(
                                    "Referer",
                                    context.resources.getString(R.string.img_referer_key)
                                )
                                .build()
                        )
                    }

                    else -> GlideUrl(path)
                }
            Glide.with(context)
                .load(glideUrl)
                .listener(listener)
                .submit()
        }
    } catch (e: Exception) {

    }
}

fun otherLoad(
    context: Context,
    path: String?,
    drawable: Drawable?,
    listener: RequestListener<Drawable>? = null
) {
    try {
        if (TextUtils.isEmpty(path)) {
            Glide.with(context)
                .load(path)
                .listener(listener)
                .submit()
        } else {
            val glideUrl: GlideUrl =
                when (context.resources.getString(R.string.open_image_refere)) {
                    "1" -> {
                        GlideUrl(
                            path, LazyHeaders.Builder()
                                .addHeader(
                                    "Referer",
                                    context.resources.getString(R.string.img_referer_key)
                                )
                                .build()
                        )
                    }

                    else -> GlideUrl(path)
                }
            Glide.with(context)
                .load(glideUrl)
                .listener(listener)
                .submit()
        }
    } catch (e: Exception) {

    }
}

fun ImageView.loadRound(
    path: String?,
    drawable: Drawable? = null,
    listener: RequestListener<Drawable>? = null
) {
    // An empty path returns at once and leaves the view's current image and request untouched,
    // unlike load.
    if (TextUtils.isEmpty(path)) {
        return
    }
    post {
        val createSizeUrl = createSizeUrl(context, width, height, path)
        val glideUrl: GlideUrl = when (context.resources.getString(R.string.open_image_refere)) {
            "1" -> GlideUrl(
                createSizeUrl, LazyHeaders.Builder()
                    .addHeader("Referer", context.resources.getString(R.string.img_referer_key))
                    .build()
            )

            else -> GlideUrl(createSizeUrl)
        }
        if (context is Activity) {
            if ((context as Activity).isDestroyed) {
            } else {
                Glide.with(context)
                    .load(
                        glideUrl
                    )
                    .placeholder(drawable)
                    .error(drawable)
                    .listener(listener)
                    .into(this)
            }
        } else {
            Glide.with(context)
                .load(
                    glideUrl
                )
                .placeholder(drawable)
                .error(drawable)
                .listener(listener)
                .into(this)
        }
    }
}

/**
 * 生成带缩放参数的图片地址
 */
fun createSizeUrl(context: Context, width: Int, height: Int, url: String?): String {
    // Empty or null input gives an empty string, which the callers pass to Glide unchanged.
    if (TextUtils.isEmpty(url)) {
        return ""
    }
    val img_cut = AppFactoryGlobalConfig.ServerAppConfigInfo
        .OtherConfig.img_cut
    // With img_cut 0, a URL that already has a picturesize parameter is returned as is, so the
    // suffix is not added twice.
    if (img_cut == 0 && url.toString().contains("picturesize")) {
        return url.toString()
    }
    // img_cut 1 uses an imageMogr2 thumbnail parameter and any other value uses picturesize; the
    // separator is & when the URL already has a query.
    var img_prev_str = when (img_cut) {
        1 -> {
            if (url.toString().contains("?")) "&imageMogr2/thumbnail/" else "?imageMogr2/thumbnail/"
        }

        else -> {
            if (url.toString().contains("?")) "&picturesize=" else "?picturesize="
        }
    }
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val dm = DisplayMetrics()
    val display = wm.defaultDisplay
    display.getMetrics(dm)
    val screenWidth = px2dp(context, dm.widthPixels.toFloat())
    val dpWidth = px2dp(context, width.toFloat())
    val dpHeight = px2dp(context, height.toFloat())
    img_prev_str = if (img_cut == 2) {
        val key = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.img_cut_2_param
        // Narrower views request a larger image: below two thirds of the screen width the size is
        // doubled, and below one third it is tripled. For example, density 3 and a 1080 px screen
        // give 360 dp, so the thresholds are 240 and 120 dp. A 300 px view (100 dp) then requests
        // 300, and a 600 px view (200 dp) requests 400.
        var widthV = if (dpWidth < (screenWidth * 2 / 3)) dpWidth * 2 else dpWidth
        var heightV = if (dpWidth < (screenWidth * 2 / 3)) dpHeight * 2 else dpHeight
        if (dpWidth < (screenWidth / 3)) {
            widthV = dpWidth * 3
            heightV = dpHeight * 3
        }
        // Mode 2 always sends both sides as WxH, each scaled by img_cut_2_param and truncated to
        // Int; the height gets the factor that the width test chose.
        img_prev_str + (widthV * key).toInt() + "x" + (heightV * key).toInt()
    } else if (dpWidth > 0) {
        var widthV = if (dpWidth < (screenWidth * 2 / 3)) dpWidth * 2 else dpWidth
        if (dpWidth < (screenWidth / 3)) {
            widthV = dpWidth * 3
        }
        if (img_cut == 1) {
            img_prev_str + widthV + "x"
        } else {
            img_prev_str + widthV + "x0"
        }
    } else if (dpHeight > 0) {
        var heightV = if (dpHeight < (screenWidth * 2 / 3)) dpHeight * 2 else dpHeight
        if (dpHeight < (screenWidth / 3)) {
            heightV = dpHeight * 3
        }
        if (img_cut == 1) {
            img_prev_str + "x" + heightV
        } else {
            img_prev_str + "0x" + heightV
        }
    } else {
        // When neither size is known, the screen width in dp is requested.
        if (img_cut == 1) {
            img_prev_str + "$screenWidth" + "x"
        } else {
            img_prev_str + "$screenWidth" + "x0"
        }
    }
    return url + img_prev_str
}

/**
 * Adding 0.5 before truncation rounds to the nearest value; for example, 301 px at density 2 gives
 * 150.5 + 0.5, which is 151 dp.
 */
fun px2dp(context: Context, pxVal: Float): Int {
    val scale = context.resources.displayMetrics.density
    return (pxVal / scale + 0.5f).toInt()
}

/**
 * Uses the same rounding in the other direction: 100 dp at density 2.75 gives 275.5, which
 * truncates to 275 px.
 */
fun dp2px(context: Context, dpValue: Int): Int? {
    val scale = context.resources.displayMetrics.density
    return (dpValue * scale + 0.5f).toInt()
}

/**
 * 根据原始直接画圆
 */
fun getOvalBitmap(bitmap: Bitmap?): Bitmap? {
    // A null bitmap is returned as null; the source is only read and is not recycled.
    if (bitmap == null) return bitmap
    val ovalBitmap: Bitmap = Bitmap.createBitmap(
        bitmap.width,
        bitmap.height,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(ovalBitmap)
    val paint = Paint()
    val bounds = Rect(
        0, 0, bitmap.width,
        bitmap.height
    )
    val boundsf = RectF(bounds)
    paint.isAntiAlias = true
    canvas.drawARGB(0, 0, 0, 0)
    paint.color = -0xbdbdbe
    // The oval fills the whole bounds, so a non-square bitmap gives an ellipse; the oval then
    // serves as the mask for the next draw.
    canvas.drawOval(boundsf, paint)
    // SRC_IN keeps the source bitmap's pixels only where the oval was drawn, and everything else
    // stays transparent.
    paint.xfermode = PorterDuffXfermode(
        PorterDuff.Mode.SRC_IN
    )
    canvas.drawBitmap(bitmap, bounds, bounds, paint)
    return ovalBitmap
}

/**
 * 将json数组解析为指定类型的list
 * */
fun <T> jsonToArrayList(json: String, clazz: Class<T>): java.util.ArrayList<T> {
    // The array is first read as JsonObjects, and each one is then converted with clazz, because a
    // TypeToken over T would lose T to erasure; every element must be a JSON object.
    val type: Type = object : TypeToken<java.util.ArrayList<JsonObject?>?>() {}.type
    val jsonObjects: java.util.ArrayList<JsonObject> = Gson().fromJson(json, type)
    val arrayList = java.util.ArrayList<T>()
    for (jsonObject in jsonObjects) {
        arrayList.add(Gson().fromJson(jsonObject, clazz))
    }
    return arrayList
}

/**
 * Returns true when at least MIN_CLICK_DELAY_TIME ms have passed since the previous call. The time
 * is updated on every call, so rapid repeats keep returning false; calls 1500 ms and then 3600 ms
 * after a first call give false, then true.
 */
fun isFastClick(): Boolean {
    val curClickTime = System.currentTimeMillis()
    val isClick = curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME
    lastClickTime = curClickTime
    return isClick
}

fun toastCenter(context: Context, msg: String, hasImage: Boolean = false) {
    val toast = Toast(context)
    // The layout is inflated with a null root, so toast_custom must contain tv_content and iv, and
    // its root layout params are not applied.
    val view = LayoutInflater.from(context).inflate(R.layout.toast_custom, null)
    val tv_content = view.findViewById<TextView>(R.id.tv_content)
    tv_content.text = msg
    view.findViewById<ImageView>(R.id.iv).visibility = if (hasImage) View.VISIBLE else View.GONE
    toast.view = view
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

fun toastCenter(context: Context, view: View) {
    val toast = Toast(context)
    toast.view = view
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}
