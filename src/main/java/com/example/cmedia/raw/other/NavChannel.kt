package com.example.cmedia.raw.other

/**
 * Navigation channel item bean
 */
data class NavChannel(
    val id: String,
    var name: String,
    var tag_name: String,
    var snavigate_type: Int,
    var show: Int,
)
