package com.example.cmedia.raw.other

const val NONE = 0
const val TRANSBG = 1
const val SECONDFLOOR = 2

/**
 * FLAG_ 开头的变量用于标记滚动状态
 */
/**
 * 父控件正在初始化滚动位置
 */
const val FLAG_SCROLL_INIT = 0

/**
 * 父控件滚动到顶部
 */
const val FLAG_SCROLL_TOP = 1

/**
 * 父控件滚动到指定位置
 */
const val FLAG_SCROLL_POSITION = 2


/**
 * 判断当前父控件的滚动状态
 */
fun hasFlag(scrollFlags: Int, flag: Int): Boolean {
    // Zero has no bits to test, so 0 matches only an exact 0.
    if (flag == 0) {
        return scrollFlags == flag
    }
    return scrollFlags and flag != 0
}
