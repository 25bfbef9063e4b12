package com.example.cmedia.raw.other

/**
 * description:权限回调
 */
interface IPermissionsAgree {
    /**
     * 已经有了所有的权限
     */
    fun hasPermissions()

    /**
     * 同意所有的权限
     */
    fun onAgree()

    /**
     * 拒绝权限
     */
    fun onRefuse()

}
