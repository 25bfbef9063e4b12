/*
 * Shared keys and codes for the politics screens: intent extra names, a request code, sort field
 * names, politics type codes and publisher source codes.
 */
package com.example.cmedia.raw.other

const val POLITICS_FILTER_CONDITION = "POLITICS_FILTER_CONDITION"

const val REQUEST_FILTER_CONDITION = 28

//排序条件发布时间
const val NEWEST = "pushTime"
//排序浏览数
const val HIT_COUNT = "hitCount"
const val CURRENT_AUTHORID = "CURRENT_AUTHORID"
const val DEFAULT= "-1"
const val POLITICS_TYPE = "POLITICS_TYPE"


const val TYPE_WENZHENG         = 1//问政
const val TYPE_SUQIU            = 2 //诉求
const val TYPE_XINFANG          = 3 //信访
const val TYPE_SHUJI_XINXIANG   = 4 //书记信箱
const val TYPE_ZHUANYUAN_XINXIANG = 5//专员信箱


const val APP           = 1     //app端
const val MEDIA_AUTHOR  = 2     //自媒体作者
const val PLATFORM      = 3     //平台
