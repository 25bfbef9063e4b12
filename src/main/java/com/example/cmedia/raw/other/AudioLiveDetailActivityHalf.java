/*
 * Runs the half-screen live radio page. onCreate clears other audio and video pages, registers the
 * receivers and fetches the article detail 500 ms later; AudioDetailCallBack fills the views and
 * either resumes what the bound service already plays or starts the network check. sendPlayCMD
 * picks a line from the audio JSON, and startPlay sends PlayLive to AudioLivePlayService. Pause,
 * resume and line changes go to the service as Action extras. A past programme sets replayItem,
 * fetches a replay address and plays it; throughout, replayItem decides whether the replay or the
 * live stream is restarted. The chosen line index is saved under TAG and restored on the next
 * open.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.cmedia.R;
import com.fenralia.app.cloud.ijkplayersdk.untils.Tools;
import com.fenralia.app.user.model.UserInfo;
import com.fenralia.app.user.utils.DeviceInfo;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Live audio (radio) detail page, half screen. It drives AudioLivePlayService through Intents
 * carrying an integer Action extra, receives position, completion and toggle events through
 * AudioLiveBroadcast, and plays a past programme of the schedule (AudioLiveProgramTable) as a
 * replay through LiveReplayBroadcast's PlayAction.
 */
public class AudioLiveDetailActivityHalf extends BaseAudioActivityHalf implements AudioLiveBroadcast.AudioLiveBroad,
        LiveReplayBroadcast.LiveReplayHandle {

    /**
     * The line titles and their urls form parallel lists that share an index.
     */
    List<String> streamLabelList = new ArrayList<>();
    List<String> lineUrls = new ArrayList<>();
    /**
     * -1 means no line has been chosen yet; onCreate restores a saved value and sendPlayCMD
     * replaces it with the line it plays.
     */
    int lineIndex = -1;

    AudioBottomPopWin<String> audioBottomPopWin;
    AudioStreamLineAdaptor streamLabelAdaptor;
    AudioLiveBroadcast broadcast;
    LiveReplayBroadcast liveReplayBroadcast;
    NewsDetailInvoker newsDetailInvoker;
    LiveMediaPlayBackInvoker liveMediaPlayBackInvoker;
    VideoLiveProgramListInvoker programListInvoker;
    LiveProgramListReciver programListReciver;
    AudioLiveProgramTable programTable;
    View programLayout;

    /**
     * The programme being replayed, or null while the live stream plays.
     */
    ProgramListItem replayItem;
    String replayUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Other running pages are cleared before this one is added, so the clear does not drop
        // this page.
        VideoAudioActivityRunningTask.clearAllVideoTask();
        VideoAudioActivityRunningTask.clearAllAudioTask();

        VideoAudioActivityRunningTask.AudioActivity.add(this);

        super.onCreate(savedInstanceState);

        Map<String, Object> lineMapTemp = (Map<String, Object>) AppSharePreference.getSharedData(TAG, this);
        if (lineMapTemp != null && lineMapTemp.containsKey(TAG)) {
            // The saved value goes through a string, so a stored 2 becomes "2" and then 2.
            lineIndex = Integer.valueOf(lineMapTemp.get(TAG) + "");
        }

        audioBottomPopWin = new AudioBottomPopWin<>(this);

        customViewLayout();

        initBroad();

        newsDetailInvoker = new NewsDetailInvoker(new AudioDetailCallBack());
        liveMediaPlayBackInvoker = new LiveMediaPlayBackInvoker(new PlayBackUrlCallBack());

        // Another audio than this one was playing: its position updates stop, and with auto play
        // the on-demand audio stops too.
        if (MMKV.defaultMMKV().decodeLong("Audio_ID", -1L) != articleItem.getId()) {
            KillMusicUtils.audioVodAction(this, AudioConst.StopUpdateTime);
            KillMusicUtils.audioLiveAction(this, AudioConst.StopUpdateTime);
            if (isAutoPlay) {
                KillMusicUtils.stopAudioVod(this);
            }
        }

        // getAudioDetail returns early when isFinish is set, so a page closed within these 500 ms
        // sends no request.
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getAudioDetail();
            }
        }, 500);

        onPageStart();
    }

    @Override
    protected void bindAudioService() {
        // Binds the live service, not the on-demand one.
        bindService(new Intent(this, AudioLivePlayService.class), audioServiceConnect, Context.BIND_AUTO_CREATE);
    }

    protected void customViewLayout() {
        togglePauseBtn.setClickable(true);
        // A live stream cannot be sought; the bar only shows the time played.
        seekbar.setEnabled(false);
        seekbar.setProgress(0);
        seekbar.updateText(getString(R.string.audio_live_playing));
        loopModeBtn.setVisibility(View.GONE);
        speedIv.setVisibility(View.GONE);

        View programBtn = findViewById(R.id.audioLiveProgramBtn);
        if (programBtn != null) {
            programBtn.setVisibility(View.VISIBLE);
            programBtn.setOnClickListener(this);
        }
        programLayout = findViewById(R.id.audioLiveProgramLayout);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.audioLiveProgramBtn) {
            openProgramList();
        }
    }

    protected void initBroad() {
        IntentFilter broadFilter = new IntentFilter();
        broadFilter.addAction(AudioLiveBroadcast.Audio_UpdateTime);
        broadFilter.addAction(AudioLiveBroadcast.AudioComplete);
        broadFilter.addAction(AudioLiveBroadcast.TOGGLE_AUDIO);
        broadcast = new AudioLiveBroadcast();
        registerReceiver(broadcast, broadFilter);
        // The registed flag lets releaseReceivers unregister this receiver only once.
        broadcast.registed = true;
        broadcast.audioLiveBroadHanlder = this;

        // The page handles the notification's toggle while it is open, so the service drops its
        // own receiver; finish hands it back with DESTROY_ACTIVITY.
        KillMusicUtils.audioLiveAction(this, AudioConst.CREATE_ACTIVITY);

        liveReplayBroadcast = new LiveReplayBroadcast();
        liveReplayBroadcast.liveReplayHandle = this;
        IntentFilter replayFilter = new IntentFilter();
        replayFilter.addAction(LiveReplayBroadcast.PlayAction);
        // Registered with LocalBroadcastManager, so it must be unregistered through it too, as
        // releaseReceivers does.
        LocalBroadcastManager.getInstance(this).registerReceiver(liveReplayBroadcast, replayFilter);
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
        // The two requests take their arguments in different orders: the uid variant takes (id,
        // catid, uid) and the other takes (id, uid, catid).
        if (uinfo.isLogin()) {
            newsDetailInvoker.getArticleByIdWithUid(String.valueOf(articleItem.getId()), catid, uinfo.getUserid());
        } else {
            newsDetailInvoker.getArticleById(String.valueOf(articleItem.getId()), uinfo.getUserid(), catid);
        }
    }

    @Override
    protected void onPaidAudio(String s) {
        // The paid audio JSON replaces the article's audio before playback is tried again.
        articleItem.setAudio(s);
        checkNetAndsendPlayCMD();
    }

    protected void checkNetAndsendPlayCMD() {
        checkNetType();
    }

    @Override
    public void checkNetType() {
        // Skipped when the page was opened from the floating window or to continue playback,
        // because the service is already playing then.
        if (!fromAudioWinUtils && !continuePlay) {
            super.checkNetType();
        }
    }

    @Override
    public void netChangeStopPlay() {
        super.netChangeStopPlay();
        togglePauseBtn.setChecked(false);
        // Stops the service's stream as well as unchecking the button.
        KillMusicUtils.stopAudioLive(this);
    }

    @Override
    public void netChangePlay() {
        super.netChangePlay();
        // Restores whatever was playing: the chosen replay if one is set, else the live stream.
        if (replayItem != null) {
            handleItem(replayItem);
        } else {
            sendPlayCMD();
        }
    }

    /**
     * Reads the lines of the article's audio JSON (its PC array of title and url) and plays the
     * one lineIndex names, else the last one that has a url.
     */
    protected void sendPlayCMD() {
        try {
            // Any parse failure, including a missing PC array, lands in the catch below with the
            // error toast.
            JSONObject obj = new JSONObject(articleItem.getAudio());
            JSONArray array = obj.optJSONArray("PC");
            cdnEncrypt = obj.optString("cdnConfigEncrypt");
            streamLabelList.clear();
            lineUrls.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject itemObj = array.optJSONObject(i);
                streamLabelList.add(itemObj.optString("title"));
                lineUrls.add(itemObj.optString("url"));
            }
            // Example: urls ["a","b",""] with a saved lineIndex of 5 give -1, and the scan from
            // the end skips "" and picks 1. A valid saved index that points at an empty url is not
            // scanned past; it ends in the toast.
            int index = lineIndex >= 0 && lineIndex < lineUrls.size() ? lineIndex : -1;
            if (index == -1) {
                for (int i = lineUrls.size() - 1; i >= 0; i--) {
                    if (!TextUtils.isEmpty(lineUrls.get(i))) {
                        index = i;
                        break;
                    }
                }
            }
            if (index == -1 || TextUtils.isEmpty(lineUrls.get(index))) {
                ToastUtil.show(this, R.string.noraml_newserror);
                return;
            }
            lineIndex = index;
            url = lineUrls.get(index);
            streamLineBtn.setText(streamLabelList.get(index));
            // Starting the line clears any replay, so later restarts go back to live.
            replayItem = null;
            // Plays only on auto play or when already playing; otherwise the button shows the
            // paused state.
            if (isAutoPlay || isPlay) {
                startPlay(url, articleItem, cdnEncrypt);
            } else {
                togglePauseBtn.setChecked(false);
                togglePauseBtn.setClickable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, R.string.noraml_newserror);
        }
    }

    /**
     * 开始播放直播音频 (or the replay when replayItem is set)
     */
    @Override
    public void startPlay(String url, ArticleItem articleItem, String cdnConfigEncrypt) {
        // Stops on-demand audio first, so only this stream plays.
        KillMusicUtils.stopAudioVod(this);

        getDeatils = true;
        isPlay = true;
        isComplete = false;

        AuthMode authMode = URLAuth.EncrptMode(cdnConfigEncrypt,
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key,
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);

        Intent playIntent = new Intent();
        playIntent.putExtra(AudioConst.Action, AudioConst.PlayLive);
        // The flag given to URLAuth.encode is true only for the live stream, and the
        // ACTION_ATTACH_DATA extra is true only for a replay.
        playIntent.putExtra("url", URLAuth.encode(authMode, url, replayItem == null, false));
        playIntent.putExtra("data", (Parcelable) articleItem);
        playIntent.putExtra("catalog", (Parcelable) catalogItem);
        playIntent.putExtra(Intent.ACTION_ATTACH_DATA, replayItem != null);
        playIntent.setClass(this, AudioLivePlayService.class);
        startService(playIntent);
        updateToggleDrawable();
        togglePauseBtn.setClickable(true);

        // Saving on each start puts the TAG key in place, which finish and the next onCreate read.
        Map<String, Object> detailIdMap = new HashMap<>();
        detailIdMap.put(TAG, lineIndex);
        AppSharePreference.saveData(TAG, detailIdMap, this);
    }

    /**
     * Stops the stream that plays so the next PlayLive of the same article starts anew.
     */
    protected void stopCurrentStream() {
        KillMusicUtils.audioLiveAction(this, AudioConst.ChangeLine);
    }

    /**
     * Flips isPlay before choosing the action, so isPlay already holds the new state when the
     * intent goes out.
     */
    @Override
    void togglePauseAudio() {
        Intent playIntent = new Intent();
        playIntent.setClass(this, AudioLivePlayService.class);
        if (isPlay) {
            isPlay = false;
            playIntent.putExtra(AudioConst.Action, AudioConst.Pause);
        } else {
            isPlay = true;
            // A completed stream cannot be resumed. It is stopped and started again from scratch,
            // and the method returns early because that path sends its own intent.
            if (!isComplete) {
                playIntent.putExtra(AudioConst.Action, AudioConst.OnResume);
            } else {
                stopCurrentStream();
                if (replayItem != null) {
                    handleItem(replayItem);
                } else {
                    sendPlayCMD();
                }
                updateToggleDrawable();
                return;
            }
        }
        startService(playIntent);
        updateToggleDrawable();
    }

    @Override
    public void updateCurrentTime(Intent intent) {
        // Events for another article are ignored. An event without the id extra defaults to this
        // article's id and is accepted.
        if (intent.getLongExtra(Intent.EXTRA_LOCUS_ID, articleItem.getId()) != articleItem.getId()) return;
        long currentTime = intent.getLongExtra("time", 0);
        String text = Tools.convertTimeFormat(currentTime);
        if (replayItem != null) {
            Date start = DateParse.parseDate(replayItem.getStarttime(), null);
            Date end = DateParse.parseDate(replayItem.getEndtime(), null);
            if (start != null && end != null && end.after(start)) {
                // Example: a 10:00–11:00 programme gives 3,600,000 ms, so the max is 3600, and
                // 90,000 ms played gives a progress of 90.
                long total = end.getTime() - start.getTime();
                seekbar.setMax((int) (total / 1000));
                seekbar.setProgress((int) (currentTime / 1000));
                text += "/" + Tools.convertTimeFormat(total);
            }
        } else {
            // The live stream only shows the playing label and the time played, with no total.
            text = getString(R.string.audio_live_playing) + " " + text;
        }
        seekbar.updateText(text);
        // Receiving a time update means the service is playing.
        isPlay = true;
        if (fromAudioWinUtils) {
            isFirst = false;
        }
    }

    @Override
    public void audioComplete(Intent intent) {
        if (intent.getLongExtra(Intent.EXTRA_LOCUS_ID, articleItem.getId()) != articleItem.getId()) return;
        isPlay = false;
        // isComplete makes the next toggle restart the stream instead of resuming it.
        isComplete = true;
        seekbar.setProgress(0);
        updateToggleDrawable();
    }

    @Override
    public void togglePauseAudio(Intent intent) {
        togglePauseAudio();
    }

    /**
     * Toggles the schedule panel. The table and the request are created only on the first open;
     * later opens only show or hide them.
     */
    @Override
    void openProgramList() {
        if (programLayout == null) return;
        if (programLayout.getVisibility() == View.VISIBLE) {
            programLayout.setVisibility(View.GONE);
            return;
        }
        programLayout.setVisibility(View.VISIBLE);
        if (programTable == null) {
            programTable = new AudioLiveProgramTable();
            Bundle args = new Bundle();
            args.putParcelable("data", articleItem);
            args.putBoolean("fullScreen", false);
            programTable.setArguments(args);
            programTable.setOnCloseBtnClickListenser(v -> programLayout.setVisibility(View.GONE));
            getSupportFragmentManager().beginTransaction().replace(R.id.audioLiveProgramLayout, programTable).commitNow();
            // The table loads no list of its own: the schedule is fetched here and handed over.
            programListInvoker = new VideoLiveProgramListInvoker(new DataInvokeCallBack<LiveProgramListReciver>() {
                @Override
                public void success(LiveProgramListReciver reciver) {
                    programListReciver = reciver;
                    // The result can arrive after the fragment is gone, so it is passed on only
                    // while the table is added.
                    if (programTable != null && programTable.isAdded()) {
                        programTable.success(reciver);
                    }
                }

                @Override
                public void fault(Object extra) {
                    if (programTable != null && programTable.isAdded()) {
                        programTable.fault(extra);
                    }
                }
            });
            programListInvoker.getLiveVideoProgramList(articleItem);
        }
    }

    /**
     * A programme chosen in the schedule: a past one is replayed from its start to its end, one
     * on air now goes back to the live stream.
     */
    @Override
    public void handleItem(ProgramListItem item) {
        // States other than REPLAY and LIVE are ignored.
        ProgramListItem.GuideItemState state = ProgramListItem.getItemState(item);
        if (state == ProgramListItem.GuideItemState.REPLAY) {
            // lineUrls is still empty when no line has been played yet, so it is filled from the
            // audio JSON here.
            if (lineUrls.isEmpty() && !TextUtils.isEmpty(articleItem.getAudio())) {
                try {
                    JSONArray array = new JSONObject(articleItem.getAudio()).optJSONArray("PC");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        lineUrls.add(array.optJSONObject(i).optString("url"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Both this return and the null start date below leave replayItem unchanged.
            if (lineUrls.isEmpty()) return;
            Date startDate = DateParse.parseDate(item.getStarttime(), null);
            Date endDate = DateParse.parseDate(item.getEndtime(), null);
            if (startDate == null) return;
            AuthMode authMode = URLAuth.EncrptMode(cdnEncrypt,
                    AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key,
                    AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
            // An empty code is sent when no auth mode applies.
            String code = authMode != null ? authMode.getCode() : "";
            // Set before the request, because PlayBackUrlCallBack plays the result only while
            // replayItem is set.
            replayItem = item;
            // Uses the chosen line when its index is valid, else the first line.
            String lineUrl = lineUrls.get(lineIndex >= 0 && lineIndex < lineUrls.size() ? lineIndex : 0);
            // 0 is sent as the end when the programme has no parsable end time.
            liveMediaPlayBackInvoker.getLiveUrlPlayBackUrl(lineUrl, code, startDate.getTime(),
                    endDate != null ? endDate.getTime() : 0);
        } else if (state == ProgramListItem.GuideItemState.LIVE) {
            replayItem = null;
            // Stops the replay first, so the PlayLive that follows starts the live stream anew.
            stopCurrentStream();
            sendPlayCMD();
        }
    }

    @Override
    protected void showStreamLine() {
        // The adaptor is created once over the same streamLabelList object, so later refills by
        // sendPlayCMD show up here.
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
                int index = position - audioBottomPopWin.audio_bottom_list.getHeaderViewsCount();
                // Out-of-range taps and taps on the current line are ignored.
                if (index < 0 || index >= streamLabelList.size() || index == lineIndex) return;
                lineIndex = index;
                streamLineBtn.setText(streamLabelList.get(index));
                // The old stream is stopped before the new line goes through the network check,
                // and the choice is saved.
                stopCurrentStream();
                checkNetAndsendPlayCMD();
                Map<String, Object> map = new HashMap<>();
                map.put(TAG, lineIndex);
                AppSharePreference.saveData(TAG, map, AudioLiveDetailActivityHalf.this);
            }
        });
        backgroundAlpha(0.8f);
        audioBottomPopWin.setOnDismissListener(() -> backgroundAlpha(1f));
    }

    /**
     * Dims the page to 0.8 while the popup shows, and dismissing it restores 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    protected List<View> getPaidViews() {
        List<View> viewList = new ArrayList<>();
        viewList.add(seekbar);
        return viewList;
    }

    /**
     * Keeps the stream with a floating window, or stops it, before releasing the invokers and
     * receivers.
     */
    @Override
    public void finish() {
        super.finish();

        Map<String, ?> detailIdMap = AppSharePreference.getSharedData(TAG, this);
        // The TAG key exists once startPlay has saved a line, so the floating window is shown only
        // after something has played.
        boolean showFLoatWin = detailIdMap != null && detailIdMap.containsKey(TAG);
        boolean isPad = DeviceInfo.getDeviceInfo(this).isPad();
        // On a phone that is playing, the service keeps the stream. Otherwise the stream stops,
        // the saved line is cleared and the floating window is hidden.
        if (isPlay && !isPad) {
            if (showFLoatWin) {
                sendShowFloaWinMsg();
            }
        } else {
            KillMusicUtils.stopAudioLive(this);
            AppSharePreference.clearShareData(TAG, this);
            sendHideFloaWinMsg();
        }

        // Position updates stop in both cases.
        KillMusicUtils.audioLiveAction(this, AudioConst.StopUpdateTime);

        if (newsDetailInvoker != null) {
            newsDetailInvoker.destory();
        }
        newsDetailInvoker = null;
        if (liveMediaPlayBackInvoker != null) {
            liveMediaPlayBackInvoker.destory();
        }
        liveMediaPlayBackInvoker = null;
        if (programListInvoker != null) {
            programListInvoker.destory();
        }
        programListInvoker = null;

        // Runs here and in onDestroy; the nulled fields and the registed flag make the second call
        // do nothing.
        releaseReceivers();
    }

    /** Unregisters the replay and toggle receivers; finish() and onDestroy() both call it, the second finds nothing left. */
    private void releaseReceivers() {
        if (liveReplayBroadcast != null) {
            // The handler is detached before unregistering, so this page is no longer called.
            liveReplayBroadcast.liveReplayHandle = null;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(liveReplayBroadcast);
            liveReplayBroadcast = null;
        }
        if (broadcast != null && broadcast.registed) {
            broadcast.registed = false;
            broadcast.audioLiveBroadHanlder = null;
            unregisterReceiver(broadcast);
            // The service takes the notification's toggle back now that the page is gone.
            KillMusicUtils.audioLiveAction(this, AudioConst.DESTROY_ACTIVITY);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the page being destroyed without finish being called.
        releaseReceivers();
    }

    @Override
    protected void onStart() {
        super.onStart();
        UserInfo userInfo = UserInfo.getUserInfo(this);
        if (articleItem != null) {
            // Paired with readExit in onStop, so each visible period is reported with an enter and
            // an exit.
            AcquisitionManager.getInstance().readEnter(userInfo, "" + articleItem.getId(),
                    DomainUtil.getDomain(articleItem.getUrl()), articleItem.getUrl(),
                    articleItem.getTitle(), articleItem.getContent());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        UserInfo userInfo = UserInfo.getUserInfo(this);
        if (articleItem != null) {
            AcquisitionManager.getInstance().readExit(userInfo, "" + articleItem.getId(),
                    DomainUtil.getDomain(articleItem.getUrl()), articleItem.getUrl(),
                    articleItem.getTitle(), articleItem.getContent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // The detail is fetched again only when the user is now logged in.
        if (UserInfo.getUserInfo(this).isLogin()) {
            getAudioDetail();
        }
    }

    @Override
    public void noNetwork() {
        mErrorView.setVisibility(View.VISIBLE);
        emptyTipsText.setText("网络请求失败，请点击重试");
        mErrorView.setOnClickListener(v -> {
            // Retries the fetch when there is a network, else shows the network dialog.
            if (hasNetWork) {
                getAudioDetail();
            } else {
                showNetWorDialog();
            }
        });
    }

    class AudioStreamLineAdaptor extends BaseAdaptor<String> {

        public AudioStreamLineAdaptor(Context context, List<String> listDatas) {
            super(context, listDatas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.aappfactory_vod_audiosource_change_item, null);
            }
            TextView labelTv = (TextView) Utility.findViewById(convertView, R.id.audioLineItem);
            labelTv.setText((CharSequence) getItem(position));
            ImageView checkIv = (ImageView) Utility.findViewById(convertView, R.id.image_checked);
            // The check mark follows lineIndex, which uses the same indexes as this adaptor's
            // positions.
            if (position == lineIndex) {
                checkIv.setImageResource(R.drawable.mous_checked);
                checkIv.setVisibility(View.VISIBLE);
            } else {
                checkIv.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }

    class AudioDetailCallBack implements DataInvokeCallBack<ArticleItemReciver> {

        @Override
        public void success(ArticleItemReciver data) {
            isGetDeatils = true;
            if (data.state) {
                // An article opened from a component (fromComponent 1) keeps its passed-in item,
                // but refreshBottomStyle below always gets the fetched one.
                if (articleItem != null && articleItem.getFromComponent() != 1) {
                    articleItem = data.articleItem;
                }
                titleView.setText(articleItem.getTitle());
                if (TextUtils.isEmpty(articleItem.getSummary())) {
                    setCl_lyaoutVisiable(View.GONE);
                } else {
                    setCl_lyaoutVisiable(View.VISIBLE);
                    audioDes.setText(articleItem.getSummary());
                }
                tvPlayCount.setText(articleItem.getHitCount_format() + "收听");
                if (TextUtils.isEmpty(articleItem.getAuthor())) {
                    tvAuthor.setVisibility(View.GONE);
                } else {
                    tvAuthor.setVisibility(View.VISIBLE);
                    tvAuthor.setText(articleItem.getAuthor());
                }
                tvPublishData.setText(articleItem.getPublishdate_format());
                FunKt.load(logoView, articleItem.getLogo(), 10, AppFactoryGlobalConfig.getDefaultImageLoadDrawable(), null);

                refreshBottomStyle(data.articleItem, 1);

                // Without a goods id the paid view is shown directly; with one, the pay check
                // decides.
                if (TextUtils.isEmpty(articleItem.getGoodsID())) {
                    normalPayUtil.showPaidView();
                } else {
                    normalPayUtil.judgeShowPayView(articleItem);
                }

                AudioIDs = articleItem.getId();

                // Example: the service is playing, so isPlay becomes false; the toggle then sets
                // it true and sends OnResume when isComplete is false.
                if (continuePlay && serviceBinder != null) {
                    // The service already plays this stream: isPlay is set to the opposite of its
                    // state, so togglePauseAudio below flips it back to it.
                    isPlay = !serviceBinder.isPlay();
                    isFirst = false;
                    togglePauseAudio();
                    togglePauseBtn.setClickable(true);
                } else {
                    // The flags are cleared before the network check, because checkNetType skips
                    // the check while either is set.
                    continuePlay = false;
                    fromAudioWinUtils = false;
                    checkNetAndsendPlayCMD();
                }
                continuePlay = false;
                fromAudioWinUtils = false;

                // Reset to -1 so the next page's onCreate sees an id that differs from its own.
                MMKV.defaultMMKV().encode("Audio_ID", -1L);
                getComponentData();
            } else {
                ToastUtil.show(AudioLiveDetailActivityHalf.this, R.string.noraml_newserror);
                fromAudioWinUtils = false;
            }
            broccoliLayout.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
        }

        @Override
        public void fault(Object extra) {
            ToastUtil.show(AudioLiveDetailActivityHalf.this, R.string.noraml_newserror);
            fromAudioWinUtils = false;
        }
    }

    /**
     * The replay address of the chosen programme: it plays in place of the live stream.
     */
    class PlayBackUrlCallBack implements DataInvokeCallBack<BaseMessageReciver> {

        @Override
        public void success(BaseMessageReciver res) {
            // The replay address is read from the data object of the raw response.
            JSONObject temp = res.state && res.orginData != null ? res.orginData.optJSONObject("data") : null;
            // Plays only when an address came back and a programme is still chosen; otherwise
            // replayItem is cleared and an error toast is shown.
            if (temp != null && !TextUtils.isEmpty(temp.optString(LiveMediaPlayBackInvoker.Url)) && replayItem != null) {
                replayUrl = temp.optString(LiveMediaPlayBackInvoker.Url);
                stopCurrentStream();
                seekbar.setProgress(0);
                // The replay url goes in with no cdn config, and because replayItem is set,
                // startPlay marks it as a replay.
                startPlay(replayUrl, articleItem, null);
            } else {
                // Clearing replayItem makes later restarts use the live stream; nothing is
                // restarted here.
                replayItem = null;
                ToastUtil.show(AudioLiveDetailActivityHalf.this, R.string.getplaybackurlerror);
            }
        }

        @Override
        public void fault(Object err) {
            replayItem = null;
            ToastUtil.show(AudioLiveDetailActivityHalf.this, R.string.getplaybackurlerror);
        }
    }
}
