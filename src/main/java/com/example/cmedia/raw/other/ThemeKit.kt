/*
 * Holds a global, mutable theme-switch flag that starts false.
 */
package com.example.cmedia.raw.other

object ThemeKit {
    //主题切换的开关
    @JvmStatic
    var themeSwitch = false
}
