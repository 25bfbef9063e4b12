package com.example.cmedia.raw.other

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

interface OnFloatAnimator{
    /**
     * 进场入场动画
     *
     * @param view       将要运用动画的View
     * @param sidePattern 进场退场缩放边缘返回模式（缩放View不作效果，Activity缩放有效果）,详见[SidePattern]
     * @return 动画效果
     */
    fun enterAnim(view:View, parentView:ViewGroup, sidePattern:SidePattern): Animator? = null

    /**
     * 退场出场动画
     *
     * @param view       将要运用动画的View
     * @param sidePattern 进场退场缩放边缘返回模式（缩放View不作效果，Activity缩放有效果）,详见[SidePattern]
     * @return 动画效果
     */
    fun exitAnim(view: View,  parentView:ViewGroup,sidePattern:SidePattern): Animator? = null
}
