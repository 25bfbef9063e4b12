/*
 * Activity hosting a chat-style assistant: the user either speaks, through a speech provider
 * looked up via ARouter, or types into inputText, and each query is added to the RecyclerView as a
 * text message and then sent to SearchDataInvoker. The recognition callbacks share recognResult
 * and asrCmdResultItemList: onAsrPartial keeps replacing both from the latest JSON, and onAsrExit
 * turns the final text into a message and starts the search. Replies come back through resultData,
 * which builds result cards, or through fault, which adds navigation or failure messages. The
 * provider is initialised in onCreate, has its offline engine loaded there when enableOffline is
 * set, and is unloaded, then released, in onDestroy.
 */
package com.example.cmedia.raw.other;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 百度语音助手
 */
public class VoiceHelper extends BaseBackActivity implements AsrEventListener, View.OnClickListener, DataInvokeCallBack<SearchMsgReciver>, SearchDataInvoker.SearchCallBack {

    RecyclerView voiceListView;
    ImageView topUserHead;
    EditText inputText;
    ImageView microphone;
    VoiceItemAdapter voiceItemAdapter;

    /**
     * Text of the current query. start() resets it, each partial result or a typed input
     * overwrites it, and beginSearch and the result cards read it.
     */
    String recognResult = "";

    /**
     * Resolved in onCreate and may be null when no implementation is registered, so every use is
     * null-checked.
     */
    private IAsrHelperProvider asrHelperProviderImp;

    /**
     * Commands parsed from the latest recognition's results_nlu. It is null when there are none or
     * when the query was typed, which selects the single-card branch of resultData and the failure
     * branch of fault.
     */
    List<AsrCmdResultItem> asrCmdResultItemList;

    /**
     * Gates both loadOfflineEngine in onCreate and unloadOfflineEngine in onDestroy, so the two
     * calls stay paired.
     */
    protected boolean enableOffline = true;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_voice_helper;
    }

    @Override
    protected boolean getFitSystemWindow() {
        return false;
    }

    /**
     * Search paging sends page 1 with three results per page; this class does not advance
     * pageIndex.
     */
    int pageIndex = 1;
    final int perPage = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView voiceHelperBg = findViewById(R.id.voiceHelperBg);
        Drawable defaultDrable = ContextCompat.getDrawable(this, R.drawable.recgon_bg);
        // The background comes from the server config, with the local drawable as fallback.
        FunKt.load(voiceHelperBg, AppFactoryGlobalConfig.getAppServerConfigInfo(this).baidu_voice_helper_back_img, defaultDrable);

        // The avatar URL arrives in the launching intent under the Intent.ACTION_ATTACH_DATA key.
        String userHeadUrl = getIntent().getStringExtra(Intent.ACTION_ATTACH_DATA);

        defaultDrable = ContextCompat.getDrawable(this, R.drawable.voice_helper_avatar);
        FunKt.loadRound(topUserHead = findViewById(R.id.topUserHead), userHeadUrl, defaultDrable, null);

        inputText = findViewById(R.id.inputText);

        voiceListView = findViewById(R.id.voiceListView);

        microphone = findViewById(R.id.microphone);

        findViewById(R.id.finishBtn).setOnClickListener(this);
        microphone.setOnClickListener(this);

        voiceItemAdapter = new VoiceItemAdapter(this);

        voiceListView.setLayoutManager(ViewUtils.generateRecyclerLinearLayoutManager(this, true));
        voiceListView.setAdapter(voiceItemAdapter);

        MicroLiveDivider microLiveItemDecoration = new MicroLiveDivider(getResources().getDimensionPixelSize(R.dimen.dimen20));
        voiceListView.addItemDecoration(microLiveItemDecoration);

        // Waits for the first pre-draw so the layout params exist, then sets the avatar's top
        // margin to the status bar height plus dimen11. The listener removes itself, so this runs
        // once.
        topUserHead.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                topUserHead.getViewTreeObserver().removeOnPreDrawListener(this);
                if (topUserHead.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) topUserHead.getLayoutParams();
                    marginLayoutParams.topMargin = getStatusbar_height() + getResources().getDimensionPixelOffset(R.dimen.dimen11);
                    topUserHead.setLayoutParams(marginLayoutParams);
                }
                return true;
            }
        });

        inputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                boolean sendActionKeyDown;
                // 4 is EditorInfo.IME_ACTION_SEND. A hardware Enter key is also treated as send.
                if (actionId == 4) {
                    sendActionKeyDown = true;
                } else if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    sendActionKeyDown = true;
                } else {
                    sendActionKeyDown = false;
                }
                if (sendActionKeyDown) {

                    // Empty input falls through to return false, so the editor keeps its default
                    // handling.
                    if (!TextUtils.isEmpty(inputText.getText())) {
                        // recognResult must be set before beginSearch, which sends it as the
                        // query.
                        recognResult = inputText.getText().toString();
                        // Dropping the commands makes resultData build a single card without
                        // navigation, and makes fault show the failure message.
                        asrCmdResultItemList = null;
                        voiceItemAdapter.getData().add(HelperDataItem.buildTxtMsg(inputText.getText().toString()));
                        voiceItemAdapter.notifyDataSetChanged();
                        scroll2Last();
                        beginSearch();
                        hideKeyBroad();
                        // The input is cleared last, after its text has already been copied into
                        // the message and the query.
                        inputText.getText().clear();
                        return true;
                    }
                }
                return false;
            }
        });

        // init registers this activity as the recognition listener.
        asrHelperProviderImp = ARouter.getInstance().navigation(IAsrHelperProvider.class);
        if (asrHelperProviderImp != null) {
            asrHelperProviderImp.init(this, this);
        }

        if (enableOffline) {
            loadOfflineEngine();
        }

        SoftHideKeyBoardUtil.assistActivity(this);

    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public void finish() {
        // Releases the search invoker when the screen closes; it exists only once a search has
        // run.
        super.finish();
        if (null != searchDataInvoker)
            searchDataInvoker.destory();
    }

    /**
     * Clearing recognResult means a session that produces no text ends with a failure message in
     * onAsrExit. The same save path is passed to the offline engine.
     */
    private synchronized void start() {
        recognResult = "";
        if (asrHelperProviderImp != null) asrHelperProviderImp.start(BsgDownload.getSavePath());
    }

    /**
     * Only requests a stop. The session still ends through onAsrExit, which resets the icon and
     * status.
     */
    private void stop() {
        if (asrHelperProviderImp != null) asrHelperProviderImp.sendStop();
    }


    private void loadOfflineEngine() {
        if (asrHelperProviderImp != null) asrHelperProviderImp.loadOfflineEngine(BsgDownload.getSavePath());
    }

    private void unloadOfflineEngine() {
        if (asrHelperProviderImp != null) asrHelperProviderImp.unloadOfflineEngine(); //必须与loadOfflineEngine成对调用。
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels any running recognition when the screen leaves the foreground.
        if (asrHelperProviderImp != null) asrHelperProviderImp.sendCancel();
        Log.i("ActivityMiniRecog", "On pause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Teardown order is cancel, then unload the offline engine paired with onCreate's load,
        // then release the provider.
        if (asrHelperProviderImp != null) asrHelperProviderImp.sendCancel();
        if (enableOffline) {
            unloadOfflineEngine();
        }

        if (asrHelperProviderImp != null) asrHelperProviderImp.release();
    }

    /**
     * 中间结果,语义结果等回调
     */
    @Override
    public void onAsrPartial(String s, byte[] bytes, int i, int i1) {

        // The previous command list is cleared and dropped before each parse, so only the latest
        // callback's commands survive. If parsing throws, the list stays null, but recognResult
        // may already hold the new text.
        if (this.asrCmdResultItemList != null) this.asrCmdResultItemList.clear();

        asrCmdResultItemList = null;
        try {
            JSONObject jsonObject = new JSONObject(s);
            // A missing best_result yields an empty string, which onAsrExit treats as a failed
            // recognition.
            recognResult = jsonObject.optString("best_result", "");

            // results_nlu holds JSON as a string, so it is parsed a second time. A missing value
            // becomes an empty object, and then no commands are built.
            JSONObject resultNul = new JSONObject(jsonObject.optString("results_nlu", "{}"));

            if (resultNul.has("results") && (resultNul.optJSONArray("results").length() > 0)) {
                JSONArray resultsArray = resultNul.optJSONArray("results");
                this.asrCmdResultItemList = new ArrayList<>(resultsArray.length());
                for (int index = 0; index < resultsArray.length(); index++) {
                    JSONObject single = resultsArray.optJSONObject(index);
                    // fastjson maps the typed fields. The raw object node is then attached
                    // separately as a JSONObject.
                    AsrCmdResultItem asrCmdResultItem = JSON.parseObject(single + "", AsrCmdResultItem.class);
                    asrCmdResultItem.object = single.optJSONObject("object");
                    asrCmdResultItemList.add(asrCmdResultItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 识别结束。
     */
    @Override
    public void onAsrExit(String s, byte[] bytes, int i, int i1) {
        // Status returns to IDLE only here, at the end of recognition.
        Log.w("APPTAG", "recognResult:" + recognResult);
        // Restores the idle microphone icon. An empty result adds a failure message and skips the
        // search.
        microphone.setImageResource(R.drawable.voice_helper_microphone);
        status = Status.IDLE;
        if (TextUtils.isEmpty(recognResult)) {
            voiceItemAdapter.getData().add(HelperDataItem.buildFailedMsg());
        } else {
            voiceItemAdapter.getData().add(HelperDataItem.buildTxtMsg(recognResult));
            beginSearch();
        }
        voiceItemAdapter.notifyDataSetChanged();
        scroll2Last();
    }

    /**
     * Guards against an empty list, where position -1 would be invalid.
     */
    void scroll2Last() {
        if (voiceItemAdapter.getItemCount() > 0) {
            voiceListView.smoothScrollToPosition(voiceItemAdapter.getItemCount() - 1);
        }
    }

    enum Status {IDLE, PROCESSING}

    Status status = Status.IDLE;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // While idle, a tap asks for RECORD_AUDIO and starts recognition only if it is granted.
        // While processing, a tap calls stop().
        if (v.getId() == R.id.microphone) {
            if (status != Status.PROCESSING) {
                String[] permissions = {Manifest.permission.RECORD_AUDIO};
                // Status becomes PROCESSING only after RECORD_AUDIO is granted; the microphone
                // stays clickable, so a second tap stops recognition.
                AppPermissionUtils.doAuthPermissionCall(this, new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            start();
                            microphone.setImageResource(R.drawable.voice_helper_complete);
                            status = Status.PROCESSING;
                        }
                    }
                }, permissions, true);
            } else {
                stop();
                microphone.setImageResource(R.drawable.voice_helper_microphone);
            }
        } else if (R.id.finishBtn == v.getId()) {
            finish();
        }
    }

    /**
     * Search failure. With parsed commands it adds one navigation message per command; otherwise
     * it adds a single failure message. The argument is ignored.
     */
    @Override
    public void fault(Object o) {
        if ((asrCmdResultItemList != null) && (asrCmdResultItemList.size() > 0)) {
            for (AsrCmdResultItem asrCmdResultItem : asrCmdResultItemList) {
                HelperDataItem helperDataItem = HelperDataItem.buildOpenNavMsg(asrCmdResultItem);
                voiceItemAdapter.getData().add(helperDataItem);
            }
            voiceItemAdapter.notifyDataSetChanged();
        } else {
            voiceItemAdapter.getData().add(HelperDataItem.buildFailedMsg());
            voiceItemAdapter.notifyDataSetChanged();
        }
        scroll2Last();
    }

    /**
     * Left empty; results are delivered through resultData.
     */
    @Override
    public void success(SearchMsgReciver searchMsgReciver) {

    }

    @Override
    public void resultData(SearchMsgReciver searchReciver, SearchAppResult searchAppResult) {
        // Trims the app results to the first three by removing from the end, changing
        // searchAppResult in place. For example, a size of 5 removes indices 4 and 3.
        if ((searchAppResult != null) && (searchAppResult.data != null) && (searchAppResult.data.getMeta() != null)) {
            while (searchAppResult.data.getMeta().size() > 3)
                searchAppResult.data.getMeta().remove(searchAppResult.data.getMeta().size() - 1);
        }

        // With commands, one card is added per command. Each card carries the same news and app
        // entries, plus that command as its navigation target. For example, 2 commands, 2 news and
        // 1 app give 2 cards of 5 entries each (1+2+1+1).
        if ((this.asrCmdResultItemList != null) && (this.asrCmdResultItemList.size() > 0)) {
            for (AsrCmdResultItem asrCmdResultItem : asrCmdResultItemList) {
                List<AsrSearchItem> mtaDatas = new ArrayList<>();

                // The news section appears only when the search state is true and the news list is
                // non-empty. It is a data-less type-4 entry followed by one type-2 entry per news
                // item.
                if (searchReciver.state && (searchReciver.searchNewsItems.size() > 0)) {
                    AsrSearchItem asrSearchItem = new AsrSearchItem();
                    asrSearchItem.setType(4);
                    mtaDatas.add(asrSearchItem);
                    for (SearchNewsItem searchNewsItem : searchReciver.searchNewsItems) {
                        asrSearchItem = new AsrSearchItem();
                        asrSearchItem.setData(searchNewsItem);
                        asrSearchItem.setType(2);
                        mtaDatas.add(asrSearchItem);
                    }
                }

                // The app section is a data-less type-3 entry followed by one type-1 entry per
                // app, added only when at least one app remains.
                if ((searchAppResult != null) && (searchAppResult.data != null) && (searchAppResult.data.getMeta() != null) && (searchAppResult.data.getMeta().size() > 0)) {
                    AsrSearchItem asrSearchItem = new AsrSearchItem();
                    asrSearchItem.setType(3);
                    mtaDatas.add(asrSearchItem);
                    for (SearchAppItem searchAppItem : searchAppResult.data.getMeta()) {
                        asrSearchItem = new AsrSearchItem();
                        asrSearchItem.setData(searchAppItem);
                        asrSearchItem.setType(1);
                        mtaDatas.add(asrSearchItem);
                    }
                }

                HelperDataItem helperDataItem = HelperDataItem.buildSearchMsg(mtaDatas);
                helperDataItem.setSearchText(recognResult);
                helperDataItem.setNavigate(asrCmdResultItem);
                voiceItemAdapter.getData().add(helperDataItem);
            }
            voiceItemAdapter.notifyDataSetChanged();
        } else {

            // Without commands, the same two sections go into one card with no navigation target.
            List<AsrSearchItem> mtaDatas = new ArrayList<>();

            if (searchReciver.state && (searchReciver.searchNewsItems.size() > 0)) {
                AsrSearchItem asrSearchItem = new AsrSearchItem();
                asrSearchItem.setType(4);
                mtaDatas.add(asrSearchItem);
                for (SearchNewsItem searchNewsItem : searchReciver.searchNewsItems) {
                    asrSearchItem = new AsrSearchItem();
                    asrSearchItem.setData(searchNewsItem);
                    asrSearchItem.setType(2);
                    mtaDatas.add(asrSearchItem);
                }
            }

            if ((searchAppResult != null) && (searchAppResult.data != null) && (searchAppResult.data.getMeta() != null) && (searchAppResult.data.getMeta().size() > 0)) {
                AsrSearchItem asrSearchItem = new AsrSearchItem();
                asrSearchItem.setType(3);
                mtaDatas.add(asrSearchItem);
                for (SearchAppItem searchAppItem : searchAppResult.data.getMeta()) {
                    asrSearchItem = new AsrSearchItem();
                    asrSearchItem.setData(searchAppItem);
                    asrSearchItem.setType(1);
                    mtaDatas.add(asrSearchItem);
                }
            }

            HelperDataItem helperDataItem = HelperDataItem.buildSearchMsg(mtaDatas);
            helperDataItem.setSearchText(recognResult);
            voiceItemAdapter.getData().add(helperDataItem);
            voiceItemAdapter.notifyDataSetChanged();
        }
        scroll2Last();
    }

    @Override
    public void fault() {
        // The no-argument failure routes to the same handling as fault(Object).
        fault("");
    }

    /**
     * Created lazily on the first search with the user's mobile number, then reused; finish()
     * destroys it.
     */
    SearchDataInvoker searchDataInvoker;
    boolean invokeNews = true;
    /**
     * invokeNews stays true, while invokeApp is recomputed from the server config before each
     * search.
     */
    boolean invokeApp = true;

    void beginSearch() {
        if (null == searchDataInvoker)
            searchDataInvoker = new SearchDataInvoker(this, UserInfo.getUserInfo(getApplicationContext()).getMobile());
        invokeApp = (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.search_thirdparty == 1);
        // Results return to this activity through resultData or fault.
        searchDataInvoker.searchNewsAndApp(recognResult, pageIndex, perPage, invokeNews, invokeApp, this);
    }

}
