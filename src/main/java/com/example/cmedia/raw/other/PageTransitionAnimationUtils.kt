/*
 * Plays a linear scaleY animation from 0 to 1 on a view. Its length comes from the shared, mutable
 * animationLong value in milliseconds.
 */
package com.example.cmedia.raw.other

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 页面切换放大动画
 */
const val TYPE_PAGE_SCALE_Y = "page_scale_y"

/**
 * 切换动画时长
 *
 * 目前只有纵向动画
 */
var animationLong = 300L

fun pageTransition(
    animationView: View,
    type: String,
    listener: Animator.AnimatorListener
) {
    // Every type, whether known or not, currently yields the same animator, so the view grows
    // vertically from nothing to full height.
    val animation = when(type) {
        TYPE_PAGE_SCALE_Y -> ObjectAnimator.ofFloat(animationView, "scaleY", 0f, 1f)
        else -> ObjectAnimator.ofFloat(animationView, "scaleY", 0f, 1f)
    }
    // The duration is read when the call is made, so a change to animationLong affects only
    // animations started afterwards.
    animation.duration = animationLong
    //改变动画速度曲线
    animation.interpolator = LinearInterpolator()
    animation.addListener(listener)
    animation.start()
}
