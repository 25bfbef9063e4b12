/*
 * Each constant carries a string value identical to its own name, for matching navigate click
 * types.
 */
package com.example.cmedia.raw.other

/**
 * navigate的点击类型
 */
enum class TopBarControlClickType(val value: String) {
    home("home"),
    top("top"),
    refresh("refresh"),
    third_link("third_link"),
    turn_link("turn_link"),
    spider_creation("spider_creation"),
    back("back"),
}
