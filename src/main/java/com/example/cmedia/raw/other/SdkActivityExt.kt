package com.example.cmedia.raw.other

import android.app.Activity
import android.content.ComponentName
import android.content.pm.ActivityInfo
import com.example.cmedia.R

/**
 * Must run before any views are created, as setTheme only affects views inflated afterwards.
 */
fun Activity.setThemeExt() {
    val info: ActivityInfo = packageManager.getActivityInfo(
        ComponentName(
            this,
            javaClass.name
        ), 1
    )
    val theme = info.theme
    // Fall back to the default theme when the manifest declares none for this activity
    if (theme <= 0) {
        setTheme(R.style.theme_deep_red)
    }
}
