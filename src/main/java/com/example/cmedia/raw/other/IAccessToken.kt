/*
 * Two-outcome callback: success carries a UserInfo, while fail carries nothing.
 */
package com.example.cmedia.raw.other

import com.fenralia.app.user.model.UserInfo

interface IAccessToken {
    fun success(userInfo:UserInfo)
    fun fail()
}
