/*
 * Runs a single live audio stream in the background, driven by command codes in the Action extra
 * of each start intent. playLiveStream creates the player lazily through initLivePlayer. The
 * isPlay and isComplete flags then decide whether a repeated request resumes, rebuilds or replaces
 * the stream. While the stream plays, UpdateTimeHandler re-arms itself every 850 ms and broadcasts
 * the current position. A phone-state listener pauses playback during calls and resumes it
 * afterwards. A toggle receiver is registered only between the DESTROY_ACTIVITY and
 * CREATE_ACTIVITY commands.
 */
package com.example.cmedia.raw.other;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class AudioLivePlayService extends AbsAudioPlayService implements AudioLiveBroadcast.AudioLiveBroad {
    public static final String TAG = "AudioLivePlayService";

    public MusicPlayer musicPlayer;

    private AudioLiveBroadcast broadcast;

    protected UpdateTimeHandler timeHandler;

    /**
     * Delay in milliseconds between position broadcasts.
     */
    int delayUpdateTime = 850;

    /**
     * True once the stream has ended, failed, been switched or destroyed. While it is set, resume
     * leaves the player alone and the position loop stops. initLivePlayer and onPrepared clear it.
     */
    boolean isComplete = false;

    /**
     * The item now loaded. Its id decides whether a PlayLive request is for the same stream, and
     * it is sent as EXTRA_LOCUS_ID in broadcasts.
     */
    protected ArticleItem currentLiveAudio;

    int playIndex = 0;

    /**
     * Stored from ChangePlayMode and pushed only to a player that exists at that moment.
     */
    MusicPlayer.PlayCode VodPlayMode = MusicPlayer.PlayCode.ORDER_PLAY;

    long currentPosition = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        timeHandler = new UpdateTimeHandler(this);
        TelephonyManager tms = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        // Must be paired with the LISTEN_NONE call in onDestroy, or the listener keeps the service
        // reachable after it stops.
        tms.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        mMediaNotificationManager = new MediaNotificationManager(this,MediaNotificationManager.TYPE_LIVE);
    }


    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as after a restart, keeps -1, which matches no case, so nothing runs.
        int action = -1;
        if (intent != null) {
            action = intent.getIntExtra(AudioConst.Action, action);
        }
        switch (action) {
            case AudioConst.PlayLive:
                playLiveStream(intent);
                // destory() clears the handler's weak owner. Re-pointing it here lets the position
                // loop work again after a Stop followed by a new PlayLive.
                timeHandler.mOwner=new WeakReference<>(this);
                showCurrentTime();
                break;
            case AudioConst.Pause:
                pauseStream(intent);
                break;
            case AudioConst.OnResume:
                onResumeStream(intent);
                showCurrentTime();
                break;
            case AudioConst.Stop:
                destory(intent);
                break;
            case AudioConst.ChangeLine:
                // isComplete is set before stopStream so that stopStream skips stop() and only
                // releases the player.
                isComplete = true;
                stopStream(intent);
                stopUpdateTime();
                break;
            case AudioConst.ChangePlayMode:
                // A missing extra defaults to Normal. Only SingleLoop maps to SINGLE_LOOP_PLAY,
                // and every other value gives ORDER_PLAY.
                int mode = intent.getIntExtra(AudioConst.PlayMode, AudioConst.Normal);
                MusicPlayer.PlayCode playCode = MusicPlayer.PlayCode.ORDER_PLAY;
                if (mode == AudioConst.SingleLoop) {
                    playCode = MusicPlayer.PlayCode.SINGLE_LOOP_PLAY;
                }
                VodPlayMode = playCode;
                if (musicPlayer != null) {
                    musicPlayer.setPlayCode(playCode);
                }
                break;
            // When the activity goes away, the service listens for the toggle broadcast itself.
            // When the activity comes back, that receiver is removed again.
            case AudioConst.DESTROY_ACTIVITY:
                initBroad();
                break;
            case AudioConst.CREATE_ACTIVITY:
                unregisterBroad();
                break;
            case AudioConst.StopUpdateTime:
                stopUpdateTime();
                break;
        }
        // Not sticky, so the system does not restart the service with a null intent after killing
        // it.
        return START_NOT_STICKY;
    }


    protected void initBroad() {
        // Unregistering first keeps repeated DESTROY_ACTIVITY commands from leaving several
        // receivers registered.
        unregisterBroad();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioLiveBroadcast.TOGGLE_AUDIO);
        broadcast = new AudioLiveBroadcast();
        broadcast.registed = true;
        registerReceiver(broadcast, filter);
        broadcast.audioLiveBroadHanlder = this;
    }

    protected void unregisterBroad() {
        if (broadcast != null && broadcast.registed) {
            broadcast.registed = false;
            unregisterReceiver(broadcast);
            broadcast.audioLiveBroadHanlder = null;
            broadcast=null;
        }
    }

    protected void showCurrentTime() {
        // Clearing pending ticks before scheduling keeps at most one UpdateTime message queued, so
        // repeated calls cannot speed up the loop.
        timeHandler.removeMessages(AudioConst.UpdateTime);
        timeHandler.sendEmptyMessageDelayed(AudioConst.UpdateTime, delayUpdateTime);
    }

    protected void playLiveStream(Intent intent) {
        String url = intent.getStringExtra("url");
        ArticleItem audioItem = intent.getParcelableExtra("data");
        CatalogItem item = intent.getParcelableExtra("catalog");
        mMediaNotificationManager.setCatalogItem(item);
        // The replay flag travels under the ACTION_ATTACH_DATA key, and missing means false.
        boolean isLiveReplay = intent.getBooleanExtra(Intent.ACTION_ATTACH_DATA, false);
        // The catalog item has already been passed to the notification manager even when this
        // early return is taken.
        if (audioItem == null) {
            return;
        }
        // Same id: if it is playing, nothing happens. If it is not finished, the existing player
        // resumes, or a new one is created. If it is finished, the player is rebuilt and the code
        // falls through to reload the URL.
        if (currentLiveAudio != null && currentLiveAudio.getId() == audioItem.getId()) {
            if (isPlay) {
                return;
            } else if (!isComplete) {
                if (musicPlayer == null) {
                    initLivePlayer();
                }
                musicPlayer.isLiveReplay = isLiveReplay;
                musicPlayer.play();
                isPlay = true;
                return;
            } else {
                if (musicPlayer != null) {
                    musicPlayer.release();
                }
                musicPlayer = null;
                initLivePlayer();
                musicPlayer.isLiveReplay = isLiveReplay;
            }
        }
        currentLiveAudio = audioItem;
        // A different stream that is still playing is stopped and released, so only one player
        // exists. A finished player is kept and reused.
        if (isPlay && !isComplete) {
            if (musicPlayer != null) {
                musicPlayer.stop();
                musicPlayer.release();
            }
            musicPlayer = null;
        }

        if (musicPlayer == null) {
            initLivePlayer();
        }
        musicPlayer.isLiveReplay = isLiveReplay;
        // Only the URL is filled in, so the CDN fields stay null for live streams.
        AudioItem audioCache = new AudioItem();
        audioCache.url = url;
        // The queue is cleared so the player holds just this one URL.
        if (musicPlayer.getaddMediaObjs() != null) {
            musicPlayer.getaddMediaObjs().clear();
        }
        musicPlayer.addMediaObjs(audioCache);
        musicPlayer.play();
        isPlay = true;
        startNotification(audioItem,true);

    }

    protected void initLivePlayer() {
        // A new player starts as not complete. The listener reacts only to completion, preparation
        // and errors.
        isComplete = false;
        musicPlayer = new MusicPlayer(this);
        musicPlayer.isLive = true;
        musicPlayer.setOnPlayerListener(new PlayerListener() {
            @Override
            public void onpause(int id) {

            }

            @Override
            public void onstop(int id) {

            }

            @Override
            public void onstartBuffer(int id) {

            }

            @Override
            public void onEndBuffer(int id) {

            }

            @Override
            public void oncomplete(int id) {
                // Completion and error are handled the same way: playback is marked stopped, the
                // end broadcast goes out and the saved last-play info is cleared.
                isPlay = false;
                sendLiveEndBroad();
                clearLastPlayAudioInfo();
            }

            @Override
            public void onPrepared(int id) {
                isComplete = false;
            }

            @Override
            public void onError(int id, int what, int extra) {
                isPlay = false;
                sendLiveEndBroad();
                clearLastPlayAudioInfo();
            }

            @Override
            public void onSeekComplete(int id) {

            }

            @Override
            public void onPlayingBufferCache(final int id, final int percent) {

            }

            @Override
            public void onSeek(int id, long position, long duration) {

            }
        });
    }

    protected void sendLiveEndBroad() {
        // The flag is set even when no player exists, so the position loop and resume both stop
        // either way.
        isComplete = true;
        if (musicPlayer == null) {
            return;
        }
        Intent liveIntent = new Intent();
        liveIntent.setAction(AudioLiveBroadcast.AudioComplete);
        if (currentLiveAudio != null) {
            liveIntent.putExtra(Intent.EXTRA_LOCUS_ID, currentLiveAudio.getId());
        }
        // The package name goes out with the broadcast so receivers can tell which app sent it.
        liveIntent.putExtra(Intent.EXTRA_PACKAGE_NAME, getPackageName());
        sendBroadcast(liveIntent);
        musicPlayer.stop();
        // Passing true also removes the notification.
        stopForeground(true);
    }


    protected void pauseStream(Intent intent) {
        if (musicPlayer != null) {
            musicPlayer.pause();
        }
        isPlay = false;
        // Dropping the pending tick stops position broadcasts while paused. onResumeStream
        // restarts them.
        timeHandler.removeMessages(AudioConst.UpdateTime);
        startNotification(currentLiveAudio,false);
    }

    protected void onResumeStream(Intent intent) {
        // After completion only the flag and the notification change, and the player is not
        // restarted, yet isPlay still becomes true.
        if (musicPlayer != null && !isComplete) {
            musicPlayer.start();
            showCurrentTime();
        }
        isPlay = true;
        startNotification(currentLiveAudio,true);

    }

    protected void stopStream(Intent intent) {
        if (musicPlayer != null) {
            // A player that already completed is not stopped again but is always released and
            // dropped.
            if (!isComplete) {
                musicPlayer.stop();
            }
            musicPlayer.release();
            musicPlayer = null;
        }
        isPlay = false;
        if (currentLiveAudio!=null)
            startNotification(currentLiveAudio,false);
    }

    @Override
    protected void stopUpdateTime() {
        if (timeHandler != null) {
            timeHandler.removeMessages(AudioConst.UpdateTime);
        }
    }

    protected void destory(Intent intent) {
        // isComplete is set first so stopStream skips stop(). Clearing the weak owner makes any
        // queued tick find no service. Nulling currentLiveAudio makes the next PlayLive treat even
        // the same id as a new stream.
        isComplete = true;
        stopStream(intent);
        stopUpdateTime();
        if(timeHandler.mOwner!=null){
            timeHandler.mOwner.clear();
        }
        stopForeground(true);
        stopSelf();
        currentLiveAudio=null;
    }

    @Override
    public void onDestroy() {
        mMediaNotificationManager.onDestroy();
        TelephonyManager tms = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        // Matches the listen call in onCreate.
        tms.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        unregisterBroad();
        clearLastPlayAudioInfo();
        super.onDestroy();
    }


    @Override
    public void updateCurrentTime(Intent intent) {

    }

    @Override
    public void togglePauseAudio(Intent intent) {
        // Chooses pause or resume from isPlay, so each broadcast flips the current state.
        if (isPlay) {
            pauseStream(null);
        } else {
            onResumeStream(null);
        }
    }

    @Override
    public void audioComplete(Intent intent) {

    }

    // Handler that holds its owner only weakly
    protected abstract static class WeakHandler<T> extends Handler {
        /**
         * Package-private so the service can re-point it in onStartCommand and clear it in
         * destory().
         */
        WeakReference<T> mOwner;

        public WeakHandler(T owner) {
            mOwner = new WeakReference<>(owner);
        }

        public T getOwner() {
            return mOwner.get();
        }
    }

    class UpdateTimeHandler extends WeakHandler<AudioLivePlayService> {

        public UpdateTimeHandler(AudioLivePlayService Owner) {
            super(Owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == AudioConst.UpdateTime) {
                AudioLivePlayService playService = getOwner();
                if (playService != null) {
                    // Each tick re-arms the next one before broadcasting. The loop therefore
                    // continues until the player is gone, isComplete is set, or the message is
                    // removed.
                    if (playService.musicPlayer != null && !playService.isComplete) {
                        currentPosition = playService.musicPlayer.getcurrentPlayPosition();
                        showCurrentTime();
                        Intent intent = new Intent();
                        intent.setAction(AudioLiveBroadcast.Audio_UpdateTime);
                        intent.putExtra(Intent.EXTRA_PACKAGE_NAME, getPackageName());
                        if (playService.currentLiveAudio != null) {
                            intent.putExtra(Intent.EXTRA_LOCUS_ID, playService.currentLiveAudio.getId());
                        }
                        // The position is read again here rather than reusing currentPosition.
                        intent.putExtra("time", playService.musicPlayer.getcurrentPlayPosition());
                        sendBroadcast(intent);
                    }
                }
            }
        }
    }



    private PhoneStateListener phoneStateListener =
            new PhoneStateListener() {
                // Records whether audio played when the call began, so IDLE resumes only in that
                // case. OFFHOOK after RINGING keeps the value recorded at RINGING, and IDLE clears
                // it.
                boolean beforePauseIsPlay = false;

                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    super.onCallStateChanged(state, incomingNumber);
                    switch (state) {
                        case TelephonyManager.CALL_STATE_RINGING:
                            beforePauseIsPlay = isPlay;
                            if (isPlay) {
                                pauseStream(null);
                                // A false Boolean on the default EventBus announces the call-time
                                // pause, and true at IDLE announces the resume.
                                EventBus.getDefault().post(new Boolean(false));
                            }
                            break;
                        case TelephonyManager.CALL_STATE_OFFHOOK:
                            beforePauseIsPlay = beforePauseIsPlay || isPlay;
                            if (isPlay) {
                                pauseStream(null);
                                EventBus.getDefault().post(new Boolean(false));
                            }
                            break;
                        case TelephonyManager.CALL_STATE_IDLE:
                            if (beforePauseIsPlay) {
                                onResumeStream(null);
                                showCurrentTime();
                                EventBus.getDefault().post(new Boolean(true));
                            }
                            beforePauseIsPlay = false;
                            break;
                    }
                }
            };
}
