/*
 * Answers IM setting questions from values stored through SPUtils.
 */
package com.sytavel.chat.common.model;

import android.text.TextUtils;

import com.sytavel.utils.SPUtils;

/**
 * IM的本地设置项
 */
public class DemoModel {

    /**
     * 是否开启消息漫游：登录IM时服务器下发的开关（"on"开启），见 IMUtil.getImToken
     */
    public boolean isMsgRoaming() {
        // Any other stored value, or none at all, counts as off.
        return TextUtils.equals("on", SPUtils.get("ovu_im_roam"));
    }
}
