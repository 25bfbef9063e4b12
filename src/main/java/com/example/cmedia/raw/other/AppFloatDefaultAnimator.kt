/*
 * Builds unstarted ValueAnimators that slide a window-managed view horizontally by rewriting
 * draggableParams.x and calling updateViewLayout on every frame. The private initValue picks an
 * off-screen x beside whichever screen edge is nearer. Enter slides from that point to the current
 * x, and exit slides from the current x to that point. Pack-up stops short of the off-screen point
 * by the x_offset dimension, and open slides back to a flush edge, choosing the side by the sign
 * of the current x.
 */
package com.example.cmedia.raw.other

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.example.cmedia.R

/**
 * 默认动画实现：
 * 浮窗从屏幕较近的一侧移入、移出、收起和展开
 */
class AppFloatDefaultAnimator : OnAppFloatAnimator {
    override fun enterAnim(
        wrapperView: View,
        draggableParams: WindowManager.LayoutParams,
        windowManager: WindowManager,
        layoutRule: SidePattern
    ): Animator {
        val start = initValue(wrapperView, draggableParams, windowManager)
        // Captured before the animator starts overwriting draggableParams.x, so the view comes to
        // rest where the params already placed it.
        val end = draggableParams.x
        return ValueAnimator.ofInt(start, end).apply {
            duration = 500
            addUpdateListener { animator: ValueAnimator ->
                val value = animator.animatedValue as Int
                draggableParams.x = value
                windowManager.updateViewLayout(wrapperView, draggableParams)
            }
        }
    }

    override fun exitAnim(
        wrapperView: View,
        draggableParams: WindowManager.LayoutParams,
        windowManager: WindowManager,
        layoutRule: SidePattern
    ): Animator {
        val end = initValue(wrapperView, draggableParams, windowManager)
        val start = draggableParams.x
        // No duration is set here, so the ValueAnimator default applies.
        return ValueAnimator.ofInt(start, end).apply {
            addUpdateListener { animator: ValueAnimator ->
                val value = animator.animatedValue as Int
                draggableParams.x = value
                windowManager.updateViewLayout(wrapperView, draggableParams)
            }
        }
    }

    private fun initValue(
        wrapperView: View,
        draggableParams: WindowManager.LayoutParams,
        windowManager: WindowManager
    ): Int {
        /**
         * wrapperView.right是相对于左部的
         * screenRect.right是屏幕宽度
         */
        val screenRect = Rect()
        windowManager.defaultDisplay.getRectSize(screenRect)
        val left = draggableParams.x
        // This is the gap to the right screen edge. Example: screen 1080, view right 200, x 100
        // gives a right gap of 780, so the left gap of 100 wins and the result is -200. With x 900
        // the right gap is -20 and the result is 1080.
        val right=screenRect.right - (wrapperView.right + left)
        // Equal gaps choose the right edge.
        return if (left < right) {
            //更近左侧,需要隐藏到左侧
            wrapperView.right * -1
        } else {
            screenRect.right
        }
    }

    override fun packUpAnim(
        wrapperView: View,
        draggableParams: WindowManager.LayoutParams,
        windowManager: WindowManager,
        layoutRule: SidePattern
    ): Animator {
        val start = draggableParams.x
        // The x_offset dimension moves the off-screen target back towards the screen on either side.
        val target = initValue(
            wrapperView,
            draggableParams,
            windowManager
        )
        val offset = wrapperView.resources.getDimensionPixelOffset(R.dimen.x_offset)
        // A negative target means the left side. Example: target -200 with offset 50 ends at -150,
        // and right target 1080 ends at 1030.
        val end = if (target < 0) target + offset else target - offset
        return ValueAnimator.ofInt(start, end).apply {
            duration = 200
            addUpdateListener { animator: ValueAnimator ->
                val value = animator.animatedValue as Int
                draggableParams.x = value
                Log.e("CCXX", "${draggableParams.x}")
                windowManager.updateViewLayout(wrapperView, draggableParams)
            }
        }
    }

    override fun openAnim(
        wrapperView: View,
        draggableParams: WindowManager.LayoutParams,
        windowManager: WindowManager,
        layoutRule: SidePattern
    ): Animator {
        val start = draggableParams.x
        // Open returns to the edge of the side the view was packed to.
        val screenRect = Rect()
        windowManager.defaultDisplay.getRectSize(screenRect)
        // Any start above zero counts as packed right, and zero or below counts as left. Example:
        // start 1030 on a 1080 screen with view right 200 ends at 880, and start -150 ends at 0.
        val end = if (start > 0) screenRect.right - wrapperView.right else 0
        return ValueAnimator.ofInt(start, end).apply {
            duration = 200
            addUpdateListener { animator: ValueAnimator ->
                val value = animator.animatedValue as Int
                draggableParams.x = value
                windowManager.updateViewLayout(wrapperView, draggableParams)
            }
        }
    }
}
