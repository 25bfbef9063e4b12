/*
 * Mirrors the video view's play state on the activity. Progress updates run in states 3 and 7 and
 * stop in all others, while states 0, 3 and 4 change the thumbnail and the play icon.
 */
package com.example.cmedia.raw.other

import android.os.Handler
import android.view.View

import com.dueeeke.videoplayer.player.VideoView
import com.example.cmedia.R
import com.tencent.mm.opensdk.utils.Log

class VideoStateListener(val activity: TikTokActivity): VideoView.OnStateChangeListener{

    override fun onPlayerStateChanged(playerState: Int) {

    }

    override fun onPlayStateChanged(playState: Int) {
        Log.e("wywwy","$playState")
        // Every state other than 3 or 7 calls stopProgress, so progress stops on each such change.
        if (3 == playState || 7 == playState)
            activity.mController.startProgress()
        else
            activity.mController.stopProgress()
        when(playState){
            0 ->{

                activity.thumb.visibility=View.VISIBLE
            }
            // State 3 hides the thumbnail and flashes the playing icon, clearing it after 100 ms,
            // so only state 4's stop icon stays on screen.
            3 ->{
                activity.thumb.visibility= View.GONE
                activity.iv_isplay.setImageResource(R.drawable.icon_playing2)
                // Handler() binds to the calling thread's looper, so the delayed clear runs on the
                // thread that delivered the state.
                Handler().postDelayed(Runnable {
                    activity.iv_isplay.setImageResource(0) },100)

            }
            4 ->{

                activity.iv_isplay.setImageResource(R.drawable.icon_stop2)
            }
        }
    }
}
