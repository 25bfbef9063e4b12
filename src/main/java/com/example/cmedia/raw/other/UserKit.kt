/*
 * Refreshes the user display after a login change. A logged-in user's UI is refreshed; otherwise
 * the logged-out UI is shown. Then any ICircleProvider found through ARouter reloads its user
 * info.
 */
package com.example.cmedia.raw.other

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.fenralia.app.user.model.UserInfo

/**
 * 全局sdk公用工具菜
 */
object UserKit {


    fun refreshJHUserInfo(context: Context){
             val info = UserInfo.getUserInfo(context);
            if(info.isLogin()){
                info.refreshLoginUI();
            }else{
                noLoginUI();
            }
            val provider =  ARouter.getInstance().navigation(ICircleProvider::class.java)
            if (provider != null) {
               provider.refreshUserInfo(context)
            }

    }
}
