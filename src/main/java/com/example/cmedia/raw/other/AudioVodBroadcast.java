/*
 * Receives audio-on-demand broadcasts and passes each one to a single AudioVodBroad handler,
 * chosen by the intent's action string. The four action constants are what senders must use. The
 * handler has to be set before broadcasts arrive, or they are dropped.
 */
package com.example.cmedia.raw.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AudioVodBroadcast extends BroadcastReceiver {
    private static final String TAG = "AudioVodBroadcast";
    public static final String AudioComplete = "AudioVodComplete"; // 音频播放完成
    public static final String Audio_UpdateTime = "AudioVod_UpdateTime"; // 音频播放更新事件
    public static final String SeekComplete = "SeekComplete"; // 拖动完成
    public static final String TOGGLE_AUDIO = "toggle_vod_audio"; // 暂停音频

    public boolean isRegits = false;
    /**
     * This is the callback target for every action that is dispatched. While it is null, every
     * broadcast is ignored.
     */
    public AudioVodBroad audioLiveBroadHanlder;

    public interface AudioVodBroad {
        public void audioComplete(Intent intent); // 音频播放完成

        public void updateCurrentTime(Intent intent); //音频播放更新时间
        public void seekComplete();

        public void togglePauseAudio(Intent intent); // 暂停音频
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (audioLiveBroadHanlder == null) {
            return;
        }
        String action = intent.getAction();

        // Putting the constant first in equals means a null action does not throw. An action that
        // matches none of the four is ignored. seekComplete gets no intent, so any extras on that
        // broadcast are not passed on.
        if (Audio_UpdateTime.equals(action)) {
            audioLiveBroadHanlder.updateCurrentTime(intent);
        } else if (AudioComplete.equals(action)) {
            audioLiveBroadHanlder.audioComplete(intent);
        } else if (SeekComplete.equals(action)) {
            audioLiveBroadHanlder.seekComplete();
        } else if (TOGGLE_AUDIO.equals(action)) {
            audioLiveBroadHanlder.togglePauseAudio(intent);
        }
    }
}
