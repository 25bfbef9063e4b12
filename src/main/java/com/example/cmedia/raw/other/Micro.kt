/*
 * Live states are Int codes 0 to 3, while TYPE_IMG is a String compared as text.
 */
package com.example.cmedia.raw.other

const val STATE_PRE = 0
const val STATE_ING = 1
const val STATE_OVER = 2
const val STATE_LOOK_BACK = 3
//在线直播

const val TYPE_IMG = "1" //视图 展示类型,图片
