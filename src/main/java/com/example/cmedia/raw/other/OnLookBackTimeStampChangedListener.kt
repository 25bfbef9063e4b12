/*
 * Callback receiving a changed look-back timestamp as one Long value.
 */
package com.example.cmedia.raw.other

interface OnLookBackTimeStampChangedListener {
    fun onLookBackTimeStampChanged(time: Long)
}
