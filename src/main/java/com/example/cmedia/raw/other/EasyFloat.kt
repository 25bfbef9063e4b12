/*
 * Keeps overlay windows keyed by tag. Builder collects settings into a FloatConfig, and show()
 * hands it to FloatManager.create, which registers an AppFloatManager and has it inflate the
 * layout and add it to the WindowManager. The static calls on EasyFloat look the manager up by
 * tag, with null meaning the default tag, and do nothing when no float is registered. FloatConfig
 * is shared state: the manager writes isShow and layoutView into it. The registered callbacks fire
 * on creation, touch, visibility change and dismissal.
 */
package com.example.cmedia.raw.other

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

/**
 * Floating windows over the app, one per tag (the news reader's player float): with(context)
 * builds one from a layout, show() adds it to the window manager; the tag then hides, packs up,
 * opens or dismisses it.
 */
object EasyFloat {
    internal var application: Application? = null

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun with(context: Context) = Builder(context)

    /**
     * Returns false when no float has the tag and also when hideAppFloat has hidden it.
     */
    @JvmStatic
    @JvmOverloads
    fun appFloatIsShow(tag: String? = null): Boolean = FloatManager.getAppFloatManager(tag)?.config?.isShow ?: false

    /**
     * The entry is removed before dismissing, so the same tag can be shown again afterwards.
     */
    @JvmStatic
    @JvmOverloads
    fun dismissAppFloat(tag: String? = null) = FloatManager.dismiss(tag)

    /**
     * A hidden float keeps its window and stays registered; showAppFloat brings it back.
     */
    @JvmStatic
    @JvmOverloads
    fun hideAppFloat(tag: String? = null) = FloatManager.getAppFloatManager(tag)?.setVisible(false)

    @JvmStatic
    @JvmOverloads
    fun showAppFloat(tag: String? = null) = FloatManager.getAppFloatManager(tag)?.setVisible(true)

    @JvmStatic
    @JvmOverloads
    fun packUp(tag: String? = null) = FloatManager.getAppFloatManager(tag)?.packUp()

    @JvmStatic
    @JvmOverloads
    fun open(tag: String? = null) = FloatManager.getAppFloatManager(tag)?.open()

    @JvmStatic
    @JvmOverloads
    fun getAppFloatView(tag: String? = null): View? = FloatManager.getAppFloatManager(tag)?.config?.layoutView

    class Builder(private val context: Context) {
        /**
         * Each Builder owns one fresh FloatConfig, and show() hands that same object over.
         */
        private val config = FloatConfig()

        fun setTag(tag: String?) = apply { config.floatTag = tag }

        fun setLocation(x: Int, y: Int) = apply { config.locationPair = Pair(x, y) }

        @JvmOverloads
        fun setLayout(layoutId: Int, invokeView: OnInvokeView? = null) = apply {
            // invokeView runs once on the inflated view before the window is added, so it can bind
            // the contents.
            config.layoutId = layoutId
            config.invokeView = invokeView
        }

        fun setDragEnable(dragEnable: Boolean) = apply { config.dragEnable = dragEnable }

        fun setSidePattern(sidePattern: SidePattern) = apply { config.sidePattern = sidePattern }

        fun setShowPattern(showPattern: ShowPattern) = apply { config.showPattern = showPattern }

        fun setAppFloatAnimator(animator: OnAppFloatAnimator?) = apply { config.appFloatAnimator = animator }

        fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit) = apply {
            // Each call replaces any callbacks registered earlier instead of merging with them.
            config.floatCallbacks = FloatCallbacks().apply { registerListener(builder) }
        }

        /**
         * Nothing is shown if a float with the same tag is already registered.
         */
        fun show() = FloatManager.create(context, config)
    }
}

class FloatConfig {
    var floatTag: String? = null
    /**
     * createFloat inflates this id, so setLayout has to be called before show().
     */
    var layoutId: Int = 0
    /**
     * inflate attaches to the frame and therefore returns the frame itself. This field and the
     * show and hide callbacks receive the FrameLayout.
     */
    var layoutView: View? = null
    var invokeView: OnInvokeView? = null
    var locationPair: Pair<Int, Int> = Pair(0, 0)
    var dragEnable = true
    var isShow = false
    var sidePattern: SidePattern = SidePattern.DEFAULT
    var showPattern: ShowPattern = ShowPattern.CURRENT_ACTIVITY
    /**
     * Replaced through setAppFloatAnimator; with null, packUp and open move the window directly.
     */
    var appFloatAnimator: OnAppFloatAnimator? = AppFloatDefaultAnimator()
    var floatCallbacks: FloatCallbacks? = null
}

/** The callbacks a float reports to, set with the registerCallback { } builder. */
class FloatCallbacks {
    /**
     * Set by registerListener right after construction in registerCallback, so it is assigned
     * before any read.
     */
    lateinit var builder: Builder

    fun registerListener(builder: Builder.() -> Unit) {
        this.builder = Builder().also(builder)
    }

    /**
     * Each lambda stays null until its setter is called, and a null lambda is skipped when its
     * event happens.
     */
    inner class Builder {
        internal var show: ((View) -> Unit)? = null
        internal var hide: ((View) -> Unit)? = null
        internal var dismiss: (() -> Unit)? = null
        internal var touchEvent: ((View, MotionEvent) -> Unit)? = null
        internal var drag: ((View, MotionEvent) -> Unit)? = null
        internal var dragEnd: ((View) -> Unit)? = null

        fun show(action: (View) -> Unit) { show = action }
        fun hide(action: (View) -> Unit) { hide = action }
        fun dismiss(action: () -> Unit) { dismiss = action }
        fun touchEvent(action: (View, MotionEvent) -> Unit) { touchEvent = action }
        fun drag(action: (View, MotionEvent) -> Unit) { drag = action }
        fun dragEnd(action: (View) -> Unit) { dragEnd = action }
    }
}

/** The floats on screen, by tag (a null tag is the default float). */
object FloatManager {
    /**
     * Every null tag maps here, so all untagged calls share one float.
     */
    private const val DEFAULT_TAG = "default"
    private val floatMap = mutableMapOf<String, AppFloatManager>()

    @JvmStatic
    fun create(context: Context, config: FloatConfig) {
        val tag = config.floatTag ?: DEFAULT_TAG
        // A second create with a registered tag is ignored, and the first config stays in place.
        if (floatMap.containsKey(tag)) return
        // The application context keeps the float from holding on to the calling activity.
        val manager = AppFloatManager(context.applicationContext, config)
        floatMap[tag] = manager
        // The entry is added first and removed if inflating or adding the window throws, so a
        // failed float does not block its tag.
        try {
            manager.createFloat()
        } catch (e: Exception) {
            floatMap.remove(tag)
            throw e
        }
    }

    @JvmStatic
    fun getAppFloatManager(tag: String?): AppFloatManager? = floatMap[tag ?: DEFAULT_TAG]

    @JvmStatic
    fun dismiss(tag: String?) {
        floatMap.remove(tag ?: DEFAULT_TAG)?.dismiss()
    }
}

/** One float: its frame in the window manager, moved by dragging. */
class AppFloatManager(val context: Context, val config: FloatConfig) {
    val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val params = WindowManager.LayoutParams()
    lateinit var frameLayout: FrameLayout
    private var lastX = 0f
    private var lastY = 0f
    private var openX = 0

    @SuppressLint("ClickableViewAccessibility")
    fun createFloat() {
        // Uses the overlay type from Android O on and TYPE_PHONE before it; both need the
        // draw-over-other-apps permission.
        params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        params.format = PixelFormat.RGBA_8888
        // START and TOP make x and y offsets from the top-left corner.
        params.gravity = Gravity.START or Gravity.TOP
        // Touches outside the float pass to the windows beneath it, and the float never takes key
        // focus.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.x = config.locationPair.first
        params.y = config.locationPair.second
        frameLayout = FrameLayout(context)
        val view = LayoutInflater.from(context).inflate(config.layoutId, frameLayout, true)
        config.layoutView = view
        config.invokeView?.invoke(view)
        // Returning true consumes each touch that reaches the frame, so the rest of the gesture
        // keeps arriving.
        frameLayout.setOnTouchListener { v, event -> onTouch(v, event); true }
        windowManager.addView(frameLayout, params)
        // isShow becomes true only after addView has succeeded.
        config.isShow = true
        config.floatCallbacks?.builder?.show?.invoke(view)
        // The enter animation runs only when the animator returns one.
        config.appFloatAnimator?.enterAnim(frameLayout, params, windowManager, config.sidePattern)?.start()
    }

    private fun onTouch(v: View, event: MotionEvent) {
        val callbacks = config.floatCallbacks?.builder
        callbacks?.touchEvent?.invoke(v, event)
        // touchEvent fires even when dragging is off; drag and dragEnd do not.
        if (!config.dragEnable) return
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves by the raw screen delta since the last event: a finger going from rawX 100
                // to 130 adds 30 to params.x. lastX and lastY are then reset so the deltas do not
                // add up twice.
                params.x += (event.rawX - lastX).toInt()
                params.y += (event.rawY - lastY).toInt()
                lastX = event.rawX
                lastY = event.rawY
                windowManager.updateViewLayout(frameLayout, params)
                callbacks?.drag?.invoke(v, event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> callbacks?.dragEnd?.invoke(v)
        }
    }

    fun setVisible(visible: Boolean) {
        // Before createFloat there is no frame, so this call does nothing.
        if (!::frameLayout.isInitialized) return
        // The window stays added; only its view is hidden.
        frameLayout.visibility = if (visible) View.VISIBLE else View.GONE
        config.isShow = visible
        config.layoutView?.let {
            if (visible) config.floatCallbacks?.builder?.show?.invoke(it) else config.floatCallbacks?.builder?.hide?.invoke(it)
        }
    }

    /** Slides the float to the screen side it is nearer to, leaving an edge in view. */
    fun packUp() {
        // Remembers the position that open() returns to when no animator is set.
        openX = params.x
        val animator = config.appFloatAnimator?.packUpAnim(frameLayout, params, windowManager, config.sidePattern)
        if (animator != null) animator.start() else {
            // Without an animator the float simply jumps to x = 0.
            params.x = 0
            windowManager.updateViewLayout(frameLayout, params)
        }
    }

    /** Brings a packed-up float back in. */
    fun open() {
        val animator = config.appFloatAnimator?.openAnim(frameLayout, params, windowManager, config.sidePattern)
        if (animator != null) animator.start() else {
            params.x = openX
            windowManager.updateViewLayout(frameLayout, params)
        }
    }

    fun dismiss() {
        // Only an attached frame is removed, because removing a detached view from the window
        // manager throws.
        if (::frameLayout.isInitialized && frameLayout.parent != null) {
            windowManager.removeViewImmediate(frameLayout)
        }
        config.isShow = false
        // The dismiss callback fires even when the frame was never attached.
        config.floatCallbacks?.builder?.dismiss?.invoke()
    }
}
