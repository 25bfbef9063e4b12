package com.example.cmedia.raw.other;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The base of the audio play services: whether audio plays (isPlay, also through the binder the
 * screens bind to), the notification of the audio being played, and the update timer the
 * subclass stops.
 */
public abstract class AbsAudioPlayService extends Service {
    protected boolean isPlay = false;
    protected MediaNotificationManager mMediaNotificationManager;
    /** The audio last played (shown in the notification); null once cleared. */
    protected ArticleItem lastPlayAudio;

    public class AudioPlayBinder extends Binder {
        public boolean isPlay() {
            return isPlay;
        }

        public AbsAudioPlayService getService() {
            return AbsAudioPlayService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new AudioPlayBinder();
    }

    /** Stops the position updates. */
    protected abstract void stopUpdateTime();

    /** Puts the service in the foreground with the notification of the item. */
    protected void startNotification(ArticleItem item, boolean playing) {
        if (item == null || mMediaNotificationManager == null) return;
        lastPlayAudio = item;
        startForeground(MediaNotificationManager.NOTIFICATION_ID, mMediaNotificationManager.buildNotification(item, playing));
    }

    /** Forgets the audio last played and removes its notification. */
    protected void clearLastPlayAudioInfo() {
        lastPlayAudio = null;
        if (mMediaNotificationManager != null) {
            mMediaNotificationManager.onDestroy();
        }
    }
}
