/*
 * Token check outcome callbacks; onLoginNext returns true unless it is overridden to intercept.
 */
package com.example.cmedia.raw.other

import com.fenralia.app.user.model.UserInfo

interface ITokenCall {
    fun onTokenSuccess(userInfo: UserInfo)
    fun onTokenFail()
    fun onNoLogin()
    //处理登录后的拦截
    fun onLoginNext(userInfo: UserInfo):Boolean{
        return true
    }
}
