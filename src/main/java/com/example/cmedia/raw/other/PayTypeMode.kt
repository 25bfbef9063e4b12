package com.example.cmedia.raw.other

/**
 * Every field is mutable, and data class equality compares all four.
 */
data class PayTypeMode(
    //渠道id
    var id: Int,

    //渠道名称
    var type: String,

    //渠道图标资源
    var icoRes: Int,

    //渠道
    var channel: String
)
