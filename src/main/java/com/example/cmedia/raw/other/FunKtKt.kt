/*
 * Reads app strings, going through the wrapped Resources whenever the context's resources are a
 * ResourcesWrapper.
 */
package com.example.cmedia.raw.other

import android.content.Context

import androidx.annotation.StringRes

//类似于app内部的R.string.string ,context.getResString(R.string.string)
fun Context.getResString(@StringRes resId: Int): String {
    return if (resources is ResourcesWrapper) (resources as ResourcesWrapper).mResources
        .getString(resId) else resources.getString(resId)
}
