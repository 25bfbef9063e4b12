/*
 * A broadcast receiver that routes three action strings to a single handler interface: position
 * updates, completion and pause/resume toggling. Intents with any other action are ignored, and so
 * are all intents while no handler is attached. The registed flag is kept by the owner, which uses
 * it to avoid unregistering a receiver twice.
 */
package com.example.cmedia.raw.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AudioLiveBroadcast extends BroadcastReceiver {

    public static final String Audio_UpdateTime = "AudioLive_UpdateTime";
    public static final String AudioComplete = "AudioLiveComplete";
    public static final String TOGGLE_AUDIO = "toggle_live_audio";

    public AudioLiveBroad audioLiveBroadHanlder;

    /**
     * Set and cleared by the owning service around registerReceiver and unregisterReceiver, so
     * unregisterBroad can tell whether this receiver is still registered.
     */
    public boolean registed;

    public interface AudioLiveBroad {
        void updateCurrentTime(Intent intent);

        void togglePauseAudio(Intent intent);

        void audioComplete(Intent intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The handler is attached after registration and detached on unregister, so a broadcast
        // that arrives in between is dropped.
        if (audioLiveBroadHanlder != null) {
            String action = intent.getAction();
            if (Audio_UpdateTime.equals(action)) {
                this.audioLiveBroadHanlder.updateCurrentTime(intent);
            } else if (AudioComplete.equals(action)) {
                this.audioLiveBroadHanlder.audioComplete(intent);
            } else if (TOGGLE_AUDIO.equals(action)) {
                this.audioLiveBroadHanlder.togglePauseAudio(intent);
            }
        }
    }
}
