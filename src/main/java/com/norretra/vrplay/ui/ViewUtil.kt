/*
 * Walks view and context hierarchies: setFit sets fitsSystemWindows on each ancestor of a view up
 * to the decor view's direct child, and searchTintContextHostActivity unwraps ContextWrapper
 * layers until it reaches an Activity.
 */
package com.norretra.vrplay.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

/**
 * 将 contentView 到 DecorView 之间的所有父 View 设置 fitsSystemWindows
 */
 fun  setFit(contentView: View, activity: Activity, fitsystemWindow:Boolean) {
    //逐级向上遍历父 View，直到 DecorView 的直接子 View
     var fitView: View = contentView
     // contentView itself is never changed; each pass moves up one parent and updates that parent.
     while (fitView.parent != activity.window.decorView){
          fitView = (fitView.parent as View).also {
              val mFitsSystemWindows = it
              mFitsSystemWindows.fitsSystemWindows = fitsystemWindow
          }

    }


}
/**
 * 在View上拿到依附的Activity
 */
 fun searchTintContextHostActivity(context: Context):Activity?{
    context.apply {
        var mContext: Context? = context
        // Stops on an Activity, or on any context that is not a ContextWrapper, which yields null.
        while (mContext !is Activity &&(mContext as? ContextWrapper?)!=null){
            mContext = (mContext as ContextWrapper).baseContext

        }
        if (null!=mContext&&mContext is Activity){
            return mContext as Activity

        }
        return null
    }

}
