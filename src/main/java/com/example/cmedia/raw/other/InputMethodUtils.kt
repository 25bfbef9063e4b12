/*
 * Toggles the focusability of a floating window found through FloatManager by tag, so that a soft
 * keyboard can show or hide. Each call leaves the window untouched when no manager matches the
 * tag.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import kotlin.jvm.JvmStatic

/**
 * 功能: 软键盘打开关闭处理(解决浮窗不获取焦点，下方直播框无法展开，软件键盘显示问题)
 */
object InputMethodUtils {
    @JvmStatic
    fun openInputMethod(editText: EditText, tag:String? = null) {
        val manager = FloatManager.getAppFloatManager(tag)
        manager?.let {
            // Assigning the flag rather than or-ing it drops FLAG_NOT_FOCUSABLE and every other
            // flag, so the float window can take focus for the EditText.
            it.params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            it.windowManager.updateViewLayout(it.frameLayout as View, it.params as ViewGroup.LayoutParams?)
        }
        // This runs 100 ms later on the main looper, whatever thread called it, and it runs even
        // when no float manager was found.
        Handler(Looper.getMainLooper()).postDelayed({
            val inputMethodManager = editText.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.showSoftInput(editText, 0)
        }, 100)
    }

    @JvmStatic
    fun closedInputMethod(tag:String? = null): Unit? {
        val manager = FloatManager.getAppFloatManager(tag)
        return manager?.let {
            // Restores FLAG_NOT_FOCUSABLE. Returns null when no float manager matches the tag, and
            // Unit otherwise.
            it.params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            it.windowManager.updateViewLayout(it.frameLayout as View, it.params as ViewGroup.LayoutParams?)
        }
    }
}
