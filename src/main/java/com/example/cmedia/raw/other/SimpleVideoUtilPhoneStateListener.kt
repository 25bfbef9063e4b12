/*
 * Pauses the video while the phone rings or a call is active. When the call ends, it mutes the
 * player again and restarts it one second later through a runnable posted on the util's root view;
 * any exception in that branch is swallowed.
 */
package com.example.cmedia.raw.other

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log

class SimpleVideoUtilPhoneStateListener(private val util: SimpleVideoUtil) :
    PhoneStateListener() {
    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        super.onCallStateChanged(state, phoneNumber)
        when (state) {
            TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_RINGING -> util.mediaPlayer?.pause()
            TelephonyManager.CALL_STATE_IDLE -> try {
                Log.e("OPIO", "挂电话")
                util.mediaPlayer?.setVolume(0F, 0F)
                util.rootView.postDelayed(object : Runnable {
                    override fun run() {
                        util.mediaPlayer?.start()
                    }
                }, 1000)

            } catch (e: Exception) {

            }
        }
    }


}
