package com.example.cmedia.raw.other

/**
 * Picks which app states something is shown in; values never combine.
 */
enum class ShowPattern{
    /**
     * Showed while only in current activity.
     */
    CURRENT_ACTIVITY,
    /**
     * Show while app in foreground
     */
    FOREGROUND,
    /**
     * Show while app in background
     */
    BACKGROUND,
    /**
     * Let it show forever
     */
    ALL_TIME
}
