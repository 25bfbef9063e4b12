package com.example.cmedia.raw.other

import android.content.Context
import com.example.cmedia.CMediaActivity

/**
 * The sub-app's home page: the news centre screen (CMediaActivity) that holds the channel tabs.
 */
object HomePageEntrance {

    /**
     * Whether the activity behind context is the news centre screen.
     */
    @JvmStatic
    fun isHomeActivityInstance(context: Context?): Boolean {
        return context != null && ViewUtils.searchTintContextHostActivity(context) is CMediaActivity
    }
}
