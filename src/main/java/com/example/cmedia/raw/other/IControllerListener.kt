/*
 * Callback contract a player's control bar uses to report play, full-screen, seek, quality, mute
 * and bullet-comment actions, plus look-back timestamp changes.
 */
package com.example.cmedia.raw.other

interface IControllerListener : OnLookBackTimeStampChangedListener{
    fun onPlayButtonClick()
    fun onFullScreenButtonClick()
    fun onStopTrackingTouch(trackingProgress:Long)
    fun showController()
    fun hideController()
    fun onQualityClick()

    fun onPlayTimesClick()

    /**
     * 画面静音
     */
    fun onMute(whether: Boolean)

    fun onStartTrackingTouch()

    /**
     * 设置弹幕显隐
     */
    fun setDanmuVisiable(visiable:Int)

    fun timeShowHour():Boolean
}
