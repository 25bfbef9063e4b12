/*
 * Screen contract: view setup hooks, required and optional permission lists, and a denial
 * callback.
 */
package com.example.cmedia.raw.other

interface IPermissionsAction {
    fun initView()

    fun afterCreateView()

    val mustPermissions: Array<String>

    val normalPermissions: Array<String>

    fun someOnePermissionDenied()

}
