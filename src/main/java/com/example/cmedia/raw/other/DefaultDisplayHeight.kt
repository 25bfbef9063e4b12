/*
 * Answers display-height queries by returning DisplayUtils.rejectedNavHeight for the given
 * context.
 */
package com.example.cmedia.raw.other

import android.content.Context

class DefaultDisplayHeight : OnDisplayHeight {
    override fun getDisplayRealHeight(context: Context): Int {
        return DisplayUtils.rejectedNavHeight(context)
    }
}
