/*
 * Callback reporting a permission result as one Boolean, isOpen.
 */
package com.example.cmedia.raw.other

interface OnPermissionResult{
    fun permissionResult(isOpen: Boolean)
}
