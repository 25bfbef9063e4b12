/*
 * Hosts one bottom control view inside a given ViewGroup and forwards every player callback to it.
 * The construction type picks a VOD, micro-live or live controller. setControllerType removes the
 * current view and attaches a fresh one of the new type, so state set on the old controller is not
 * carried over. Program-list calls reach the controller only when it also implements IProgramList.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.fenralia.app.controller.MicroLiveControlView
import com.fenralia.app.controller.NewLiveControlView
import com.fenralia.app.controller.NewVodControlView

class ControllerWarp(val context: Context, val viewGroup: ViewGroup, private val listener: IControllerListener,var type: Int) : IBottomController,
    IProgramList {
    override fun getListener(): IControllerListener = listener
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_MICRO_LIVE = 1
        const val TYPE_LIVE = 2
    }

    /**
     * addController assigns this on every call, so it is non-null from construction on. It is also
     * cast to View for adding to and removing from the container.
     */
    var controller: IBottomController? = null



    init {
        addController(type)


    }

    /**
     * Only read for TYPE_NORMAL. The init block runs before this initializer, so the first
     * controller always sees false; use the two-argument setControllerType to apply it.
     */
    var isFromXml = false

    private fun addController(type: Int) {
        controller = when(type){
            TYPE_NORMAL -> NewVodControlView(context, listener).also {
                it.setQualityTitleHide(isFromXml)
            };
            TYPE_MICRO_LIVE -> MicroLiveControlView(context, listener)
            TYPE_LIVE -> NewLiveControlView(context, listener)
            else -> NewVodControlView(context, listener);
        }
        // Width -1 equals MATCH_PARENT, so the controller spans the container while its height
        // wraps its content.
        viewGroup.addView(controller as View, -1, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Precondition: the current controller must be a NewVodControlView (TYPE_NORMAL or an unknown
     * type), otherwise the cast throws ClassCastException.
     */
    fun setQualityVisible(hide:Boolean)
    {
        (controller as NewVodControlView).setQualityTitleHide(hide)
    }


    /**
     * isFromXml keeps whatever value it last had.
     */
    fun setControllerType(type: Int) {
        viewGroup.removeView(controller as View);
        addController(type)
    }

    fun setControllerType(type: Int,isFromXml:Boolean) {
        this.isFromXml = isFromXml
        viewGroup.removeView(controller as View);
        addController(type)
    }


    override fun onScreenModChange(fullScreen: Boolean) {
        controller?.onScreenModChange(fullScreen)
    }

    override fun onPlayerStateChange(isPlaying: Boolean) {
        controller?.onPlayerStateChange(isPlaying)
    }

    override fun onUpdateVideoTimes(position: Int, duration: Int) {
        controller?.onUpdateVideoTimes(position, duration)
    }

    override fun setQualityTitle(quality: String) {
        controller?.setQualityTitle(quality)
    }

    override fun setTimesTitle(times: String) {
        controller?.setTimesTitle(times)
    }

    override fun getSeekBar(): SeekBar? {
        return controller?.getSeekBar()
    }

    override fun changFullScreenButtonVisibility(visibility: Int) {
        controller?.changFullScreenButtonVisibility(visibility)
    }

    override fun setMircoPlayerTime(time: Long, limit: Int) {
        controller?.setMircoPlayerTime(time, limit)
    }

    /**
     * The call is dropped silently when the current controller does not implement IProgramList.
     */
    override fun setProgramList(programs: List<IProgram>) {
        if (controller is IProgramList) {
            (controller as IProgramList).setProgramList(programs)
        }
    }

    override fun setProgramComponentLookBack(startFormat: String?) {
        if (controller is IProgramList) {
            (controller as IProgramList).setProgramComponentLookBack(startFormat)
        }
    }

    override fun onLookBackResult(success: Boolean) {
        if (controller is IProgramList) {
            (controller as IProgramList).onLookBackResult(success)
        }
    }

    override fun setLiveProgressBarTimeLimit(hour: Int) {

        controller?.setLiveProgressBarTimeLimit(hour)

    }

    override fun showMute() {
        controller?.showMute()
    }

    override fun onMuteUIChange(mute: Boolean) {
        controller?.onMuteUIChange(mute)
    }

    override fun setFirstDanmuVisiable(isShow: Boolean) {

        controller?.setFirstDanmuVisiable(isShow)
    }

    override fun setDanmuVisiable() {

        controller?.setDanmuVisiable()
    }


}
