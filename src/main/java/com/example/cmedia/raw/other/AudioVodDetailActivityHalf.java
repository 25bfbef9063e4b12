/*
 * Runs an on-demand audio article page that drives a playback service by starting it with intents
 * carrying an integer "Action" extra, and reacts to the time, completion and toggle broadcasts it
 * receives back. On create it restores the saved stream line, play mode and speed, registers the
 * receiver, and after a short delay requests the article detail. The detail callback either
 * re-syncs with a session that is still playing or parses the article's audio JSON and starts the
 * chosen line. The flags isPlay and isComplete, with lineIndex, speedIndex and seekTime, are
 * shared by the UI handlers, the broadcast callbacks and the detail callback. finish and onDestroy
 * both unregister the receiver, guarded by isRegits so it happens once.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;
import com.fenralia.app.user.utils.DeviceInfo;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class AudioVodDetailActivityHalf extends BaseAudioActivityHalf implements AudioVodBroadcast.AudioVodBroad {
    /**
     * Milliseconds to seek to when playback restarts after completion; set by seek, sent once by
     * startPlay as "seek", then cleared.
     */
    long seekTime;
    int playListIndex = -1;
    protected List<ArticleItem> audioList = new ArrayList<>();

    /**
     * Maps each line title to its url from the last parsed "PC" array, in array order; cleared and
     * rebuilt on every sendPlayCMD.
     */
    Map<String, String> lineMap = new LinkedHashMap<>();
    /**
     * Position of the chosen line in the "PC" array, or -1 for none, in which case sendPlayCMD
     * picks the last entry; saved under TAG by startPlay and by the line picker.
     */
    int lineIndex = -1;
    /**
     * Index into speedList, where 0..3 map to 0.5, 1.0, 1.5 and 2.0; defaults to 1 and is kept in
     * MMKV under "AUDIO_SPEED".
     */
    int speedIndex = 1;

    /**
     * A single popup serves both the speed picker and the line picker; each show swaps in its own
     * adapter, title and click listener.
     */
    AudioBottomPopWin<String> audioBottomPopWin;

    /**
     * The same list instance is handed to streamLabelAdaptor, so clearing and refilling it in
     * sendPlayCMD changes what that adapter shows.
     */
    List<String> streamLabelList = new ArrayList<>();
    AudioVodBroadcast broadcast;
    /**
     * Saved as 0xFF01 for single loop and 0xFF02 for order play, and sent to the service in the
     * same form.
     */
    MusicPlayer.PlayCode VodPlayMode = MusicPlayer.PlayCode.ORDER_PLAY;
    NewsDetailInvoker newsDetailInvoker;
    final String PlayMode = "PlayMode";
    final String PlaySpeed = "PlaySpeed";
    AudioSpeedAdaptor speedAdaptor;
    AudioStreamLineAdaptor streamLabelAdaptor;
    List<String> speedList = new ArrayList<>();
    /**
     * Set when a drag starts and only used to gate the progress log.
     */
    boolean isSeekAction = false;
    AudioDetailCallBack audioDetailCallBack;


    /**
     * Clears other running audio and video tasks and registers this one before super.onCreate. It
     * then restores the line index, play mode and speed, builds the popup and listeners, registers
     * the receiver, and schedules the detail fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        VideoAudioActivityRunningTask.clearAllVideoTask();
        VideoAudioActivityRunningTask.clearAllAudioTask();

        VideoAudioActivityRunningTask.AudioActivity.add(this);

        super.onCreate(savedInstanceState);

        initSpeedList();

        // The map saved under TAG holds the line index written by startPlay; the value is
        // concatenated to a string and parsed, so an Integer or a numeric String both restore.
        Map<String, Object> lineMapTemp = AppSharePreference.getSharedData(TAG, this);
        if (lineMapTemp != null) {
            if (lineMapTemp.containsKey(TAG)) {
                lineIndex = Integer.valueOf(lineMapTemp.get(TAG) + "");
            }
        }

        Map<String, Object> modeMAp = AppSharePreference.getSharedData(PlayMode, this);
        if (modeMAp != null) {
            if (modeMAp.containsKey(PlayMode)) {
                int mode = Integer.valueOf(modeMAp.get(PlayMode) + "");
                // Any saved value other than 0xFF01 falls back to order play.
                if (mode == 0xFF01) {
                    VodPlayMode = MusicPlayer.PlayCode.SINGLE_LOOP_PLAY;
                } else {
                    VodPlayMode = MusicPlayer.PlayCode.ORDER_PLAY;
                }
            }
        }


        speedIv.setVisibility(View.VISIBLE);

        // Each case also calls changeSpeed, which sends the speed to the service and runs the
        // network check; an index outside 0..3 changes neither the icon nor the service speed.
        speedIndex = MMKV.defaultMMKV().getInt("AUDIO_SPEED", 1);
        switch (speedIndex) {
            case 0:
                speedIv.setImageResource(R.drawable.audio_speed0);
                changeSpeed(0.5f);
                break;
            case 1:
                speedIv.setImageResource(R.drawable.audio_speed1);
                changeSpeed(1.0f);
                break;
            case 2:
                speedIv.setImageResource(R.drawable.audio_speed2);
                changeSpeed(1.5f);
                break;
            case 3:
                speedIv.setImageResource(R.drawable.audio_speed3);
                changeSpeed(2.0f);
                break;
        }


        audioBottomPopWin = new AudioBottomPopWin<>(this);

        customViewLayout();

        initBroad();

        audioDetailCallBack = new AudioDetailCallBack();
        newsDetailInvoker = new NewsDetailInvoker(audioDetailCallBack);

        // "Audio_ID" is reset to -1 after each successful detail load, so the actions below are
        // sent whenever the stored id differs from this article's id.
        if (MMKV.defaultMMKV().decodeLong("Audio_ID", -1L) != articleItem.getId()) {
            KillMusicUtils.audioVodAction(this, 6);
            KillMusicUtils.audioLiveAction(this, 6);
            if (isAutoPlay) {
                KillMusicUtils.stopAudioVod(this);
            }
        }

        gotoPlay();

        updatePlayModeDrawable();

        setSeekBarListener();

        onPageStart();
    }

    /**
     * The order must match speedIndex and both adapters' switch cases: position 1 is the 1.0
     * label.
     */
    private void initSpeedList() {
        speedList.add("0.5X");
        speedList.add("正常速度");
        speedList.add("1.5X");
        speedList.add("2.0X");
    }

    @Override
    protected void bindAudioService() {
        bindService(new Intent(this, AudioVodPlayService.class), audioServiceConnect, Context.BIND_AUTO_CREATE);
    }

    /**
     * The seek is sent only when the finger lifts, so dragging does not flood the service.
     * Progress is in seconds, because updateCurrentTime sets both max and progress in seconds.
     */
    protected void setSeekBarListener() {

        SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isSeekAction) {
                    Log.v(TAG, "progress: " + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekAction = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                seek(progress);
                Log.v(TAG, "seek to " + progress);
            }
        };
        seekbar.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    /**
     * Converts seconds to milliseconds, so progress 75 becomes 75000. Before completion the seek
     * goes straight to the service as action 9. After completion the value is parked in seekTime
     * and playback is restarted, and startPlay forwards it.
     */
    protected void seek(int progress) {
        if (!isComplete) {
            Intent playIntent = new Intent();
            playIntent.putExtra("Action", 9);
            playIntent.setClass(this, AudioVodPlayService.class);
            playIntent.putExtra("time", progress * 1000L);
            startService(playIntent);
        } else {
            seekTime = progress * 1000L;
            checkNetAndsendPlayCMD();
        }
    }

    /**
     * The 500 ms delay lets the rest of onCreate finish first; getAudioDetail returns at once if
     * the page is already finishing.
     */
    protected void gotoPlay() {
        //播放点播
        if (isAutoPlay) {
            //停止直播的正在播放的数据
            KillMusicUtils.stopAudioLive(this);
        }

        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getAudioDetail();
            }
        }, 500);
    }

    /**
     * 网络由wifi—>移动网络
     */
    @Override
    public void netChangeStopPlay() {
        // Besides the base handling, the toggle is unchecked and the service's on-demand playback
        // is stopped.
        super.netChangeStopPlay();

        togglePauseBtn.setChecked(false);
        KillMusicUtils.stopAudioVod(this);
    }

    /**
     * 网络从移动网络—>wifi
     */
    @Override
    public void netChangePlay() {
        super.netChangePlay();
        // Re-parses the audio JSON and plays the current line again.
        sendPlayCMD();
    }


    /**
     * 付费音频文件
     */
    @Override
    protected void onPaidAudio(String s) {
        // The paid audio JSON replaces the article's audio, which sendPlayCMD parses on the next
        // play.
        articleItem.setAudio(s);
        checkNetAndsendPlayCMD();
    }

    /**
     * Only delegates to checkNetType, which skips the base check while continuing playback or when
     * opened from the floating window.
     */
    protected void checkNetAndsendPlayCMD() {
        Log.d(TAG, "checkNetAndsendPlayCMD");
        //判断当前网络状态,若为移动网络则提示用户
        checkNetType();
    }

    /**
     * The seek bar stays disabled until the first time update enables it; the text shows zero over
     * the article's prop4 value.
     */
    protected void customViewLayout() {
        togglePauseBtn.setClickable(true);
        seekbar.setEnabled(false);
        seekbar.setProgress(0);
        seekbar.updateText("00:00/" + articleItem.getProp4());

        loopModeBtn.setOnClickListener(this);
        speedIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.loopModeBtn) {
            //切换循环模式
            togglePlayMode();
        } else if (v.getId() == R.id.speedIv) {
            showSpeedView();
        }
    }

    /**
     * Returns if the popup is already up; the adapter is built once and reused, while the listener
     * is set again on each show.
     */
    private void showSpeedView() {

        if (audioBottomPopWin.isShowing()) return;

        if (speedAdaptor == null) {
            speedAdaptor = new AudioSpeedAdaptor(this, speedList);
        }

        audioBottomPopWin.setListAdaptor(speedAdaptor);
        audioBottomPopWin.setPopTitle("选择倍数");

        audioBottomPopWin.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows are subtracted first: with one header, tapping position 2 gives
                // index 1, which selects 1.0.
                int index = position - audioBottomPopWin.audio_bottom_list.getHeaderViewsCount();
                // Choosing the current speed returns before anything is sent and leaves the bar
                // as it was.
                if (speedIndex == index) return;
                // The bar stays disabled until the next time update enables it.
                seekbar.setEnabled(false);

                speedIndex = index;
                switch (index) {
                    case 0:
                        speedIv.setImageResource(R.drawable.audio_speed0);
                        changeSpeed(0.5f);
                        break;
                    case 1:
                        speedIv.setImageResource(R.drawable.audio_speed1);
                        changeSpeed(1.0f);
                        break;
                    case 2:
                        speedIv.setImageResource(R.drawable.audio_speed2);
                        changeSpeed(1.5f);
                        break;
                    case 3:
                        speedIv.setImageResource(R.drawable.audio_speed3);
                        changeSpeed(2.0f);
                        break;

                }
                // Persisted only after a real change, so it is restored on the next onCreate.
                MMKV.defaultMMKV().putInt("AUDIO_SPEED", speedIndex);
            }
        });

        audioBottomPopWin.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.8f);
        audioBottomPopWin.setOnDismissListener(() -> backgroundAlpha(1f));
    }


    /**
     * Sends action 11 with the float under the "PlaySpeed" key, then runs the network check like a
     * new play request.
     */
    private void changeSpeed(float speed) {
        Intent audioVodIntent = new Intent();
        audioVodIntent.putExtra("Action", 11);
        audioVodIntent.putExtra(PlaySpeed, speed);
        audioVodIntent.setClass(this, AudioVodPlayService.class);
        startService(audioVodIntent);
        checkNetAndsendPlayCMD();
    }

    /**
     * Flips between the two modes, persists the new value under PlayMode, refreshes the icon, and
     * sends action 8 carrying the same value.
     */
    protected void togglePlayMode() {
        int value;
        if (VodPlayMode == MusicPlayer.PlayCode.SINGLE_LOOP_PLAY) {
            VodPlayMode = MusicPlayer.PlayCode.ORDER_PLAY;
            value = 0xFF02;
        } else {
            VodPlayMode = MusicPlayer.PlayCode.SINGLE_LOOP_PLAY;
            value = 0xFF01;
        }

        Map<String, Object> mode = new HashMap<>();
        mode.put(PlayMode, value);
        AppSharePreference.saveData(PlayMode, mode, this);

        updatePlayModeDrawable();

        Intent audioVodIntent = new Intent();
        audioVodIntent.setClass(this, AudioVodPlayService.class);
        audioVodIntent.putExtra("Action", 8);
        audioVodIntent.putExtra(PlayMode, value);
        startService(audioVodIntent);

    }

    @Override
    protected void setBaseInfo() {
        super.setBaseInfo();
        updatePlayModeDrawable();
        // Puts the seek bar back at zero with the total text whenever base info is reset.
        resetSeek();

    }

    private void resetSeek() {
        seekbar.setProgress(0);
        seekbar.updateText("00:00/" + articleItem.getProp4());

    }

    /**
     * The same drawable is set for the pressed and normal images, so the button shows the mode
     * rather than reacting to presses.
     */
    protected void updatePlayModeDrawable() {
        Drawable drawable;
        if (VodPlayMode == MusicPlayer.PlayCode.SINGLE_LOOP_PLAY) {
            drawable = ContextCompat.getDrawable(this, R.drawable.audio_loop_open);
        } else {
            drawable = ContextCompat.getDrawable(this, R.drawable.audio_loop_close);
        }
        loopModeBtn.pressImg = drawable;
        loopModeBtn.normalImg = drawable;
        loopModeBtn.updateEffDrawable();
    }

    /**
     * 判断连接类型
     */
    @Override
    public void checkNetType() {
        if (!fromAudioWinUtils && !continuePlay) {
            super.checkNetType();
        }

    }


    /**
     * Parses the article's audio JSON, whose "PC" array holds objects with "title" and "url", and
     * keeps "cdnConfigEncrypt" in cdnEncrypt. If the JSON is malformed or has no "PC" array the
     * call throws, and the catch shows the error toast.
     */
    protected void sendPlayCMD() {
        try {
            JSONObject obj = new JSONObject(articleItem.getAudio());
            JSONArray array = obj.optJSONArray("PC");
            cdnEncrypt = obj.optString("cdnConfigEncrypt");
            streamLabelList.clear();
            lineMap.clear();
            if (lineIndex >= array.length()) {
                lineIndex = -1;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject itemObj = array.optJSONObject(i);
                String title = itemObj.optString("title");
                // The url field is overwritten on each pass, so after the loop it holds the last
                // entry's url, not necessarily the one played.
                url = itemObj.optString("url");
                lineMap.put(title, url);
                // With no stored line only the last entry is a candidate: if its url is empty
                // nothing plays and lineIndex stays -1. A stored lineIndex past the end of the
                // array is reset to -1 before the loop.
                if (lineIndex == -1) {
                    if (i == array.length() - 1) {
                        if (!TextUtils.isEmpty(url)) {
                            lineIndex = i;
                            playWithKinds(url, articleItem, cdnEncrypt);
                            streamLineBtn.setText(title);
                        }
                    }
                } else {
                    // With three entries, a stored index of 1 plays entry 1; a stored index of 5
                    // was reset to -1 above, so entry 2 plays.
                    if (i == lineIndex) {
                        if (!TextUtils.isEmpty(url)) {
                            lineIndex = i;
                            playWithKinds(url, articleItem, cdnEncrypt);
                            streamLineBtn.setText(title);
                        }
                    }
                }
                // Every title is listed, including ones with an empty url.
                streamLabelList.add(title);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, R.string.noraml_newserror);
        }
    }

    /**
     * Registers for the time-update, completion and toggle actions and points the receiver back at
     * this page. The isRegits flag lets finish and onDestroy unregister it once. Action 65284 is
     * then sent to the service.
     */
    protected void initBroad() {
        IntentFilter broadFilter = new IntentFilter();
        broadFilter.addAction("AudioVod_UpdateTime");
        broadFilter.addAction("AudioVodComplete");
        broadFilter.addAction("toggle_vod_audio");
        broadcast = new AudioVodBroadcast();
        this.registerReceiver(broadcast, broadFilter);

        broadcast.isRegits = true;
        broadcast.audioLiveBroadHanlder = this;

        Intent playIntent = new Intent();
        playIntent.putExtra("Action", 65284);
        playIntent.setClass(this, AudioVodPlayService.class);
        startService(playIntent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Only the seek bar is passed to the base class's paid-view handling.
     */
    @Override
    protected List<View> getPaidViews() {
        List<View> viewList = new ArrayList<>();
        viewList.add(seekbar);
        return viewList;
    }

    /**
     * If playback is on, the device is not a pad and a line index was saved, the floating window
     * is shown. If playback is off or the device is a pad, playback stops, the saved line and mode
     * are cleared, the speed resets to 1.0 and the window is hidden. Playing with no saved index
     * takes neither branch.
     */
    @Override
    public void finish() {
        super.finish();

        Map<String, Object> detailIdMap = AppSharePreference.getSharedData(TAG, this);
        boolean showFLoatWin = false;
        if (detailIdMap != null) {
            if (detailIdMap.containsKey(TAG)) {
                showFLoatWin = true;
            }
        }
        boolean isPad = DeviceInfo.getDeviceInfo(this).isPad();
        if (isPlay && !isPad) {
            if (showFLoatWin) {
                sendShowFloaWinMsg();
            }
        } else {
            KillMusicUtils.stopAudioVod(this);
            AppSharePreference.clearShareData(TAG, this);
            AppSharePreference.clearShareData(PlayMode, this);
            MMKV.defaultMMKV().putInt("AUDIO_SPEED",1);

            sendHideFloaWinMsg();
        }

        KillMusicUtils.audioVodAction(this, 6);

        if (newsDetailInvoker != null) {
            newsDetailInvoker.destory();
        }
        newsDetailInvoker = null;
        // This guard pairs with the one in onDestroy, so the receiver is unregistered and action
        // 65283 sent only once.
        if (broadcast != null && broadcast.isRegits) {
            broadcast.isRegits = false;
            broadcast.audioLiveBroadHanlder = null;
            unregisterReceiver(broadcast);

            KillMusicUtils.audioVodAction(this, 65283);
        }

    }

    /**
     * 获取文章详情
     */
    protected void getAudioDetail() {
        if (isFinish) return;
        String catid = "";
        if (catalogItem != null) {
            catid = catalogItem.getCatid();
        }
        UserInfo uinfo = UserInfo.getUserInfo(getBaseContext());

        if (uinfo.isLogin()) {
            newsDetailInvoker.getArticleByIdWithUid(String.valueOf("" + articleItem.getId()), catid, uinfo.getUserid());
        } else {
            newsDetailInvoker.getArticleById(String.valueOf("" + articleItem.getId()), uinfo.getUserid(), catid);
        }
    }


    /**
     * 播放
     *
     * @param url         url
     * @param articleItem articleItem
     * @param encrypt     encrypt
     */
    protected void playWithKinds(String url, ArticleItem articleItem, String encrypt) {
        // Without auto play, while nothing plays and outside a restart after completion, the
        // toggle is left unchecked and clickable so the user starts playback.
        if (isAutoPlay || isPlay || isComplete) {
            startPlay(url, articleItem, encrypt);
        } else {
            togglePauseBtn.setChecked(false);
            togglePauseBtn.setClickable(true);
        }
    }

    /**
     * 开始播放音频
     *
     * @param url              url
     * @param articleItem      articleItem
     * @param cdnConfigEncrypt cdnConfigEncrypt
     */
    @Override
    public void startPlay(String url, ArticleItem articleItem, String cdnConfigEncrypt) {
        //停止直播的正在播放的数据
        KillMusicUtils.stopAudioLive(this);

        getDeatils = true;
        isPlay = true;
        isComplete = false;

        Intent playIntent = new Intent();
        playIntent.putExtra("Action", 7);
        playIntent.putExtra("url", url);
        playIntent.putExtra("data", articleItem);
        playIntent.putExtra("cdnEncrypt", cdnConfigEncrypt);
        playIntent.putExtra("cdn_iv", AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
        playIntent.putExtra("cdn_key", AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);
        playIntent.putExtra("catalog", catalogItem);
        playIntent.putExtra("audioType", MediaNotificationManager.TYPE_VOD);

        // speedIndex 0, 1 and 2 give 0.5, 1.0 and 1.5; any other value, 3 included, sends 2.0.
        playIntent.putExtra("speed", speedIndex == 0 ? 0.5f : speedIndex == 1 ? 1.0f : (speedIndex == 2 ? 1.5f : 2.0f));

        if (seekTime > 0) {
            playIntent.putExtra("seek", seekTime);
            seekTime = 0;
        }
        playIntent.setClass(this, AudioVodPlayService.class);
        startService(playIntent);
        updateToggleDrawable();
        togglePauseBtn.setClickable(true);
        // 保存播放取Map
        Map<String, Object> detailIdMap = new HashMap<>();
        detailIdMap.put(TAG, lineIndex);
        AppSharePreference.saveData(TAG, detailIdMap, this);
    }


    /**
     * Sends action 5, then re-parses with the new lineIndex, so the selected entry is the one
     * played.
     */
    protected void changeLinePlay() {
        Intent intent = new Intent();
        intent.putExtra("Action", 5);
        intent.setClass(this, AudioVodPlayService.class);
        startService(intent);
        checkNetAndsendPlayCMD();
    }

    /**
     * 切换播放/暂停
     */
    @Override
    void togglePauseAudio() {
        Intent playIntent = new Intent();
        playIntent.setClass(this, AudioVodPlayService.class);
        if (isPlay) {
            isPlay = false;
            playIntent.putExtra("Action", 2);
        } else {
            if (!isComplete) {
                isPlay = true;
                playIntent.putExtra("Action", 3);
            } else {
                sendPlayCMD();
                return;
            }
        }
        startService(playIntent);
        updateToggleDrawable();
    }

    /**
     * Converts the service's milliseconds to seconds: time 65400 and total 180000 give progress 65
     * and max 180. The max changes only for a nonzero new total, and each tick re-enables the bar
     * and marks playback as on.
     */
    @Override
    public void updateCurrentTime(Intent intent) {
        seekbar.setEnabled(true);
        long currentTime = intent.getLongExtra("time", 0);
        long totalTime = intent.getLongExtra("total", 0);
        int currentTimeValue, totalTimeValue;
        currentTimeValue = (int) (currentTime / 1000);
        totalTimeValue = (int) (totalTime / 1000);
        String currentTimeStr = Tools.convertTimeFormat(currentTimeValue);
        String totalTimeStr = Tools.convertTimeFormat(totalTimeValue);
        if (seekbar.getMax() != totalTimeValue && totalTimeValue != 0) {
            seekbar.setMax(totalTimeValue);
        }
        seekbar.setProgress(currentTimeValue);
        currentTimeStr += "/" + totalTimeStr;
        seekbar.updateText(currentTimeStr);
        isPlay = true;
        if (fromAudioWinUtils) {
            isFirst = false;
        }
    }

    @Override
    public void audioComplete(Intent intent) {
        isPlay = false;
        isComplete = true;
        seekbar.setProgress(0);
        seekbar.updateText("00:00/" + articleItem.getProp4());
        updateToggleDrawable();
    }

    @Override
    protected void showStreamLine() {
        if (audioBottomPopWin.isShowing()) return;
        if (streamLabelAdaptor == null) {
            streamLabelAdaptor = new AudioStreamLineAdaptor(this, streamLabelList);
        }

        audioBottomPopWin.setListAdaptor(streamLabelAdaptor);

        audioBottomPopWin.setPopTitle("选择在线播放音质");
        audioBottomPopWin.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        audioBottomPopWin.setItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The index goes straight into streamLabelList after subtracting header rows.
                int index = position - audioBottomPopWin.audio_bottom_list.getHeaderViewsCount();
                seekbar.setEnabled(false);
                String str = streamLabelList.get(index);
                streamLineBtn.setText(str);
                lineIndex = index;
                changeLinePlay();
                Map<String, Object> map = new HashMap<>();
                map.put(TAG, lineIndex);
                AppSharePreference.saveData(TAG, map, AudioVodDetailActivityHalf.this);
            }
        });
        backgroundAlpha(0.8f);
        audioBottomPopWin.setOnDismissListener(() -> backgroundAlpha(1f));
    }

    /**
     * Dims the whole window: the pickers pass 0.8 on show and 1 on dismiss.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    public void seekComplete() {

    }

    @Override
    void openProgramList() {

    }

    public void fault(Object extra) {
    }

    @Override
    public void togglePauseAudio(Intent intent) {
        togglePauseAudio();
    }

    /**
     * Reports a read-enter for the article on every start, and the matching read-exit in onStop;
     * both are skipped when articleItem is null.
     */
    @Override
    protected void onStart() {
        super.onStart();

        UserInfo userInfo = UserInfo.getUserInfo(this);
        if (articleItem != null) {
            AcquisitionManager.getInstance().readEnter(
                    userInfo,
                    "" + articleItem.getId(),
                    DomainUtil.getDomain(articleItem.getUrl()),
                    articleItem.getUrl(),
                    articleItem.getTitle(),
                    articleItem.getContent()
            );
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        UserInfo userInfo = UserInfo.getUserInfo(this);
        if (articleItem != null) {
            AcquisitionManager.getInstance().readExit(
                    userInfo,
                    "" + articleItem.getId(),
                    DomainUtil.getDomain(articleItem.getUrl()),
                    articleItem.getUrl(),
                    articleItem.getTitle(),
                    articleItem.getContent()
            );
        }
    }

    /**
     * Checks the row whose position equals speedIndex, so the mark follows the current speed.
     */
    class AudioSpeedAdaptor extends BaseAdaptor<String> {

        public AudioSpeedAdaptor(Context context, List<String> listDatas) {
            super(context, listDatas);
        }

        public AudioSpeedAdaptor(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.aappfactory_vod_audiosource_change_item, null);
            }

            TextView labelTv = (TextView) Utility.findViewById(convertView, R.id.audioLineItem);
            labelTv.setText((CharSequence) getItem(position));
            ImageView checkIv = (ImageView) Utility.findViewById(convertView, R.id.image_checked);

            if (position == speedIndex) {
                checkIv.setImageResource(R.drawable.mous_checked);
            } else {
                checkIv.setImageResource(R.drawable.mous_uncheck);
            }

            return convertView;
        }
    }

    /**
     * Shows the check only on the row whose title equals the line button's text and hides it on
     * the others, so reused rows do not keep a stale mark.
     */
    class AudioStreamLineAdaptor extends BaseAdaptor<String> {

        public AudioStreamLineAdaptor(Context context, List<String> listDatas) {
            super(context, listDatas);
        }

        public AudioStreamLineAdaptor(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.aappfactory_vod_audiosource_change_item, null);
            }

            TextView labelTv = (TextView) Utility.findViewById(convertView, R.id.audioLineItem);
            labelTv.setText((CharSequence) getItem(position));
            ImageView checkIv = (ImageView) Utility.findViewById(convertView, R.id.image_checked);

            if (streamLineBtn.getText().equals(getItem(position))) {
                checkIv.setImageResource(R.drawable.mous_checked);
                checkIv.setVisibility(View.VISIBLE);
            } else {
                checkIv.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }
    }

    /**
     * Handles the detail response: it fills the page, decides payment views, then starts or
     * re-syncs playback.
     */
    class AudioDetailCallBack implements DataInvokeCallBack<ArticleItemReciver> {

        @Override
        public void success(ArticleItemReciver data) {
            if (data.state) {
                isGetDeatils = true;
                // An article opened from component 1 keeps its current item; any other case takes
                // the fetched one, though refreshBottomStyle always gets the fetched item.
                if (articleItem != null && articleItem.getFromComponent() != 1) {
                    articleItem = data.articleItem;
                }
                if (AppFactoryGlobalConfig.getAppServerConfigInfo(getApplicationContext()).cancelSupport == 0) {
                    articleItem.setIsSupport(0);
                }

                if (articleItem.getSpider() != null) {
                    BaseSpiderView spiderView = findViewById(R.id.spiderView);
                    spiderView.setDate(articleItem);
                }

                if (TextUtils.isEmpty(articleItem.getSummary())) {
                    setCl_lyaoutVisiable(View.GONE);
                } else {
                    setCl_lyaoutVisiable(View.VISIBLE);
                    audioDes.setText(articleItem.getSummary());
                }

                tvPlayCount.setText(articleItem.getHitCount_format() + "播放");
                if (TextUtils.isEmpty(articleItem.getAuthor())) {
                    tvAuthor.setVisibility(View.GONE);
                } else {
                    tvAuthor.setVisibility(View.VISIBLE);
                    tvAuthor.setText(articleItem.getAuthor());
                }
                tvPublishData.setText(articleItem.getPublishdate_format());

                FunKt.load(logoView, articleItem.getLogo(), 10, AppFactoryGlobalConfig.getDefaultImageLoadDrawable(), null);
                loadedImg = false;

                refreshBottomStyle(data.articleItem, 1);

                if (TextUtils.isEmpty(articleItem.getGoodsID())) {
                    normalPayUtil.showPaidView();
                } else {
                    normalPayUtil.judgeShowPayView(articleItem);
                }

                AudioIDs = articleItem.getId();

                // isPlay is set to the inverse of the service's state so the toggle sends that
                // same state back. A playing service gives isPlay false, so action 3 is sent and
                // isPlay becomes true again, which re-syncs the flags and the drawable.
                if (continuePlay) {
                    isPlay = !serviceBinder.isPlay();
                    isFirst = false;
                    togglePauseAudio();
                    togglePauseBtn.setClickable(true);
                } else {
                    checkNetAndsendPlayCMD();
                }
                continuePlay = false;
                fromAudioWinUtils = false;

                // Resetting the stored id makes a later onCreate for any article send the actions
                // and stop calls.
                MMKV.defaultMMKV().encode("Audio_ID", -1L);
                Addintegral.addintegral(AudioVodDetailActivityHalf.this, 2, ("1".equals(articleItem.getMovie().getIsStudyContent())) ? "1" : "0");
                getComponentData();
            } else {
                isGetDeatils = true;
                ToastUtil.show(AudioVodDetailActivityHalf.this, R.string.noraml_newserror);
                fromAudioWinUtils = false;
            }
            // The placeholder and error views are hidden on both state outcomes; the fault path
            // leaves them as they are.
            broccoliLayout.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
        }

        /**
         * A failed request only toasts and clears the floating-window flag; the page stays as it
         * was.
         */
        @Override
        public void fault(Object extra) {
            ToastUtil.show(AudioVodDetailActivityHalf.this, R.string.noraml_newserror);
            fromAudioWinUtils = false;
        }
    }

    /**
     * Refetches after login so the request with the user id is made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        if (UserInfo.getUserInfo(this).isLogin()) {
            getAudioDetail();     // 重新刷新详情页
        }
    }

    /**
     * Tapping the error view retries the fetch when a network is present, and otherwise shows the
     * network dialog.
     */
    @Override
    public void noNetwork() {
        mErrorView.setVisibility(View.VISIBLE);
        emptyTipsText.setText("网络请求失败，请点击重试");
        mErrorView.setOnClickListener(v -> {
            if (hasNetWork) {
                getAudioDetail();
            } else {
                showNetWorDialog();
            }
        });
    }

    /**
     * The same guarded unregister as in finish, covering a destroy that did not go through finish.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcast != null && broadcast.isRegits) {
            broadcast.isRegits = false;
            broadcast.audioLiveBroadHanlder = null;
            unregisterReceiver(broadcast);

            KillMusicUtils.audioVodAction(this, 65283);
        }
    }
}
