/*
 * Contract for a player's bottom control bar. The player pushes play state, screen mode, mute and
 * time updates into it and sets the quality and speed titles. It reads back the bar's SeekBar and
 * IControllerListener, either of which may be null.
 */
package com.example.cmedia.raw.other

import android.widget.SeekBar

interface IBottomController {

    fun showMute()
    // 设置清晰度按钮title
    fun setQualityTitle(quality: String)
    // 设置倍数按钮title
    fun setTimesTitle(times: String)

    fun setDanmuVisiable()

    fun getListener(): IControllerListener?
    fun setFirstDanmuVisiable(isShow:Boolean)

    // 播放状态变化
    fun onPlayerStateChange(isPlaying: Boolean)

    fun changFullScreenButtonVisibility(visibility: Int)

    fun getSeekBar(): SeekBar?

    // 切换屏幕模式
    fun onScreenModChange(fullScreen:Boolean)

    // 更新所有的播放 时间
    fun onUpdateVideoTimes(position: Int, duration: Int)
    // 视频时间是 限制的 需要传递进来
    fun setLiveProgressBarTimeLimit(hour :Int)

    // 卡顿的时候时间显示...
    fun setMircoPlayerTime(time:Long,limit:Int)

    fun onMuteUIChange(mute :Boolean)
}
