/*
 * Hooks for custom enter, exit, snap-to-edge and leave-edge animations of a floating window. Each
 * gets the view, its layout params, the WindowManager and the side pattern.
 */
package com.example.cmedia.raw.other

import android.animation.Animator
import android.view.View
import android.view.WindowManager

/**
 * 自定义动画
 */
interface OnAppFloatAnimator {

    /**
     * 自定义进入动画
     */
    fun enterAnim(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): Animator? {
        // All four hooks return null by default, so an implementer overrides only the animations
        // it wants.
        return null
    }

    /**
     * 自定义退出动画
     */
    fun exitAnim(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): Animator? {
        return null
    }

    /**
     * 贴边动画
     */
    fun packUpAnim(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): Animator? {
        return null
    }

    /**
     * 脱边动画
     */
    fun openAnim(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): Animator? {
        return null
    }
}
