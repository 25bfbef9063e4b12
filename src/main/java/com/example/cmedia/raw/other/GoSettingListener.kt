/*
 * Single-method callback interface whose implementers supply onSetPermission.
 */
package com.example.cmedia.raw.other

interface GoSettingListener {
    fun onSetPermission()
}
