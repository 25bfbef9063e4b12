/*
 * Plays one on-demand audio url at a time in a service, driven by the integer Action extra of each
 * start command. PlayVod replaces any current MusicPlayer with a new one and starts a main-thread
 * timer that broadcasts position and length until pause, stop or the end of the audio. The fields
 * isPlay, isComplete, speed and vodPlayMode are shared by the commands, the timer and the player
 * listener, so settings made before a track starts carry over to the next one. A receiver for the
 * notification's toggle broadcast is registered only between DESTROY_ACTIVITY and CREATE_ACTIVITY.
 */
package com.example.cmedia.raw.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays on-demand audio (an audio article, or an article read aloud), driven by the Action extra
 * of each start intent (AudioConst): play a url, pause, resume, stop, seek, speed and play mode.
 * While playing it broadcasts the position ("time") and the length ("total"), in milliseconds,
 * about every 850 ms, and the end of the audio (AudioVodBroadcast).
 */
public class AudioVodPlayService extends AbsAudioPlayService implements AudioVodBroadcast.AudioVodBroad {
    public static final String TAG = "AudioVodPlayService";

    public MusicPlayer musicPlayer;
    protected ArticleItem currentAudio;
    private AudioVodBroadcast broadcast;
    private final Handler timeHandler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself each time it runs, so one post from showCurrentTime keeps a broadcast
     * going every delayUpdateTime ms.
     */
    private final Runnable updateTime = new Runnable() {
        @Override
        public void run() {
            // The loop ends on its own once the player is released or the audio has ended, even
            // without removeCallbacks.
            if (musicPlayer != null && !isComplete) {
                sendTimeBroad(AudioVodBroadcast.Audio_UpdateTime);
                timeHandler.postDelayed(this, delayUpdateTime);
            }
        }
    };
    int delayUpdateTime = 850;
    /**
     * Set at the end of the audio, on error and on destroy; it blocks resume() and the timer until
     * a new player is prepared.
     */
    boolean isComplete = false;
    /**
     * Kept across players so the mode chosen before PlayVod applies to the next track as well.
     */
    MusicPlayer.PlayCode vodPlayMode = MusicPlayer.PlayCode.ORDER_PLAY;
    float speed = 1f;

    @Override
    public void onCreate() {
        super.onCreate();
        mMediaNotificationManager = new MediaNotificationManager(this, MediaNotificationManager.TYPE_VOD);
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives -1, which matches no case, so the cases below may read the intent
        // without a null check.
        int action = intent != null ? intent.getIntExtra(AudioConst.Action, -1) : -1;
        switch (action) {
            case AudioConst.PlayVod:
                playVod(intent);
                break;
            case AudioConst.Pause:
                pause();
                break;
            case AudioConst.OnResume:
                resume();
                break;
            case AudioConst.Stop:
                destroyPlay();
                break;
            case AudioConst.ChangeLine:
                stopPlay();
                break;
            case AudioConst.StopUpdateTime:
                stopUpdateTime();
                break;
            case AudioConst.ChangePlayMode:
                vodPlayMode = intent.getIntExtra(AudioConst.PlayMode, AudioConst.Normal) == AudioConst.SingleLoop
                        ? MusicPlayer.PlayCode.SINGLE_LOOP_PLAY : MusicPlayer.PlayCode.ORDER_PLAY;
                if (musicPlayer != null) {
                    musicPlayer.setPlayCode(vodPlayMode);
                }
                break;
            case AudioConst.DirectSeek:
            case AudioConst.ReplaySeek:
                if (musicPlayer != null) {
                    // The extra is in milliseconds and is divided by 1000 for the player, the
                    // reverse of the multiplication in sendTimeBroad; for example, 90000 becomes
                    // seek(90).
                    musicPlayer.seek(intent.getLongExtra("time", 0) / 1000);
                }
                break;
            case AudioConst.SPEED:
                setSpeed(intent.getFloatExtra(AudioConst.PlaySpeed, 1f));
                break;
            case AudioConst.DESTROY_ACTIVITY:
                // With the activity gone, the service itself listens for the notification's play
                // or pause toggle.
                initBroad();
                break;
            case AudioConst.CREATE_ACTIVITY:
                unregisterBroad();
                break;
        }
        return START_NOT_STICKY;
    }

    /** Plays the url of the "data" article (its catalog, type and speed from the extras). */
    protected void playVod(Intent intent) {
        ArticleItem item = intent.getParcelableExtra("data");
        String url = intent.getStringExtra("url");
        // Without a url the command is ignored and any current playback goes on untouched.
        if (url == null) return;
        mMediaNotificationManager.setCatalogItem(intent.getParcelableExtra("catalog"));
        mMediaNotificationManager.setType(intent.getIntExtra("audioType", MediaNotificationManager.TYPE_VOD));
        // Without a speed extra, the last speed set by SPEED or an earlier PlayVod is reused.
        if (intent.hasExtra("speed")) {
            speed = intent.getFloatExtra("speed", 1f);
        }
        // The old player is stopped and released before initPlayer replaces the field, so two
        // players never sound together.
        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer.release();
        }
        initPlayer();
        AudioItem audio = new AudioItem();
        audio.url = url;
        audio.cdnEncrypt = intent.getStringExtra("cdnEncrypt");
        audio.cdnIv = intent.getStringExtra("cdn_iv");
        audio.cdnKey = intent.getStringExtra("cdn_key");
        musicPlayer.addMediaObjs(audio);
        musicPlayer.setSpeed(speed);
        musicPlayer.play();
        // Set after play() so the next time broadcasts carry this article's id.
        currentAudio = item;
        isPlay = true;
        startNotification(item, true);
        // Starts the periodic position broadcast, the first one after delayUpdateTime.
        showCurrentTime();
    }

    protected void initPlayer() {
        isComplete = false;
        musicPlayer = new MusicPlayer(this);
        musicPlayer.setPlayCode(vodPlayMode);
        musicPlayer.setOnPlayerListener(new PlayerListener() {
            @Override
            public void onPrepared(int playerCode) {
                isComplete = false;
            }

            @Override
            public void onSeek(int playerCode, long totalTime, long time) {
            }

            @Override
            public void onSeekComplete(int playerCode) {
                sendBroadcast(new Intent(AudioVodBroadcast.SeekComplete).setPackage(getPackageName()));
            }

            @Override
            public void onpause(int playerCode) {
            }

            @Override
            public void onstop(int playerCode) {
            }

            @Override
            public void onError(int playerCode, int errorCode, int state) {
                // An error is handled like the end of the audio: the timer stops and listeners
                // receive AudioComplete.
                onAudioEnd();
            }

            @Override
            public void onstartBuffer(int playerCode) {
            }

            @Override
            public void onEndBuffer(int playerCode) {
            }

            @Override
            public void oncomplete(int playerCode) {
                onAudioEnd();
            }

            @Override
            public void onPlayingBufferCache(int playerCode, int percent) {
            }
        });
    }

    private void onAudioEnd() {
        isPlay = false;
        isComplete = true;
        stopUpdateTime();
        // Sent after the timer stops, so this is the last broadcast for the track and carries its
        // final position.
        sendTimeBroad(AudioVodBroadcast.AudioComplete);
        stopForeground(true);
        clearLastPlayAudioInfo();
    }

    private void sendTimeBroad(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        intent.putExtra(Intent.EXTRA_PACKAGE_NAME, getPackageName());
        if (currentAudio != null) {
            intent.putExtra(Intent.EXTRA_LOCUS_ID, currentAudio.getId());
        }
        if (musicPlayer != null) {
            // The player's position and duration are multiplied by 1000 to give milliseconds; for
            // example, 42 becomes 42000.
            intent.putExtra("time", musicPlayer.getcurrentPlayPosition() * 1000);
            intent.putExtra("total", musicPlayer.getDuration() * 1000);
        }
        sendBroadcast(intent);
    }

    protected void showCurrentTime() {
        // Removing first keeps a single timer loop even when this is called while one is already
        // scheduled.
        timeHandler.removeCallbacks(updateTime);
        timeHandler.postDelayed(updateTime, delayUpdateTime);
    }

    @Override
    protected void stopUpdateTime() {
        timeHandler.removeCallbacks(updateTime);
    }

    protected void pause() {
        if (musicPlayer != null) {
            musicPlayer.pause();
        }
        isPlay = false;
        stopUpdateTime();
        startNotification(currentAudio, false);
    }

    protected void resume() {
        // After the end, resume does nothing; only a new PlayVod restarts audio.
        if (musicPlayer != null && !isComplete) {
            musicPlayer.start();
            isPlay = true;
            showCurrentTime();
            startNotification(currentAudio, true);
        }
    }

    protected void setSpeed(float speed) {
        this.speed = speed;
        if (musicPlayer != null) {
            musicPlayer.setSpeed(speed);
        }
    }

    /**
     * Releases the player but keeps currentAudio, the notification and the service, unlike
     * destroyPlay.
     */
    protected void stopPlay() {
        stopUpdateTime();
        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }
        isPlay = false;
    }

    protected void destroyPlay() {
        isComplete = true;
        stopPlay();
        stopForeground(true);
        clearLastPlayAudioInfo();
        currentAudio = null;
        // Ends the service, so onDestroy runs and unregisters any receiver.
        stopSelf();
    }

    protected void initBroad() {
        // Unregistering first avoids a second registration when DESTROY_ACTIVITY arrives twice.
        unregisterBroad();
        broadcast = new AudioVodBroadcast();
        broadcast.isRegits = true;
        broadcast.audioLiveBroadHanlder = this;
        registerReceiver(broadcast, new IntentFilter(AudioVodBroadcast.TOGGLE_AUDIO));
    }

    protected void unregisterBroad() {
        // The isRegits flag makes a second call a no-op instead of an unregisterReceiver on a
        // receiver that is no longer registered.
        if (broadcast != null && broadcast.isRegits) {
            broadcast.isRegits = false;
            unregisterReceiver(broadcast);
            broadcast.audioLiveBroadHanlder = null;
            broadcast = null;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the timer and releases the player before the base class tears down.
        stopPlay();
        unregisterBroad();
        clearLastPlayAudioInfo();
        super.onDestroy();
    }

    @Override
    public void audioComplete(Intent intent) {
    }

    @Override
    public void updateCurrentTime(Intent intent) {
    }

    @Override
    public void seekComplete() {
    }

    /** The notification's play / pause action. */
    @Override
    public void togglePauseAudio(Intent intent) {
        // isPlay is false after pause, end and stop, so the toggle resumes then, and resume itself
        // declines once the audio has ended.
        if (isPlay) {
            pause();
        } else {
            resume();
        }
    }
}
