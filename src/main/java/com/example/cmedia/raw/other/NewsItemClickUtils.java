package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.example.cmedia.raw.activity.GroupPhotoNewsDetailActivity;
import com.example.cmedia.raw.activity.ImageTextDetailActivity2;
import com.example.cmedia.raw.activity.ImageTextDetailFragment2;
import com.renreria.uap.api.PayApi;
import com.fenralia.app.user.model.UserInfo;

import java.util.ArrayList;

public final class NewsItemClickUtils {

    /**
     * Created once when the class loads and shared by every addHistory call.
     */
    private static HistoryInvoker historyInvoker = new HistoryInvoker();

    public static final String TAG = "NewsItemClickUtils";
    //防止快速点击
    protected static long lastClickTime = 0;
    /**
     * 打开相应的新闻
     */
    public static synchronized void OpenItemNewsHandle(Context context, int type, Parcelable data, CatalogItem catalog, Object... obj) {
        // Delegates with a new empty Intent, so callers with no prepared extras get the same
        // routing.
        OpenItemNewsHandle(context, type, data, catalog, new Intent(), obj);
    }

    /**
     * History upload results are only logged.
     */
    static HistoryInvoker.AddHistoryCallback historyCallback = new HistoryInvoker.AddHistoryCallback() {
        @Override
        public void onSuccess() {
            Log.w("XXQA", "添加成功");
        }

        @Override
        public void onError() {
            Log.w("XXQA", "添加失败");
        }
    };

    /**
     * Static synchronized, like the overload above, so the debounce check and update cannot
     * interleave between threads.
     */
    public static synchronized void OpenItemNewsHandle(Context context, int type, Parcelable data, CatalogItem catalogItem, Intent intentOf, Object... obj) {

        long currentTime = System.currentTimeMillis();
        Log.w(TAG, "delay :" + (currentTime - lastClickTime) + " lastClickTime:" + lastClickTime + " currentTime:" + currentTime);

        // A click within 1500 ms of the last accepted click is dropped, and lastClickTime stays
        // unchanged. For example, after an accepted click at 10000, a click at 11200 is dropped
        // and a click at 11600 passes.
        if (currentTime - lastClickTime <= 1500) {
            return;
        }
        lastClickTime = currentTime;

        ArticleItem item = null;
        ArticleItem itemTemp = null;
        // item refers to the caller's object. itemTemp is rebuilt with ArticleItem.parse, from
        // orginData when it is present, or otherwise from the item serialized by fastjson.
        if (data != null && (data instanceof ArticleItem)) {
            item = (ArticleItem) data;

            addHistory(context, (ArticleItem) data);
            String orginData = ((ArticleItem) data).orginData;

            if(!TextUtils.isEmpty(orginData)){
                itemTemp = ArticleItem.parse(orginData);
                // Carries fromComponent and mShowSwitch over from the tapped item. linkNews is
                // cleared when the tapped item is not link news; a true value is left as parsed.
                itemTemp.setFromComponent(((ArticleItem) data).getFromComponent());

                if(!((ArticleItem) data).isLinkNews()) {
                    itemTemp.setLinkNews(false);
                }
                itemTemp.mShowSwitch = item.mShowSwitch;
            }else{
                itemTemp = ArticleItem.parse(JSONObject.toJSONString((ArticleItem) data));
                itemTemp.mShowSwitch = item.mShowSwitch;
            }

             // Stamps the routing type into the copy's JSON object, its string form and its type
             // field. A failure here is printed and routing continues.
             try {
                itemTemp.orginDataObject.put("type", type);
                itemTemp.orginData = itemTemp.orginDataObject + "";
                itemTemp.setType(type);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        // Added before the switch, so every branch that starts intentOf carries the catalog.
        if (catalogItem != null) {
            intentOf.putExtra("catalog", catalogItem);
        }
        switch (type) {
            case 1:
                onairCollect(context, item);
                // The audio and video arrays come from the raw JSON, or are reset to empty when it
                // is absent, and are handed to the screen through static fields instead of the
                // Intent.
                if(null != item.orginDataObject) {
                    ImageTextDetailFragment2.audio_arr = item.orginDataObject.optString("audio_arr");
                    ImageTextDetailFragment2.video_arr = item.orginDataObject.optString("video_arr");
                } else {
                    ImageTextDetailFragment2.audio_arr = "";
                    ImageTextDetailFragment2.video_arr = "";
                }
                // The body is kept in bac and in the static listHtmlData. It is blanked on data
                // while the Intent is sent, then restored on item, which is the same object, so
                // the caller's article ends up unchanged.
                final String bac =ImageTextDetailFragment2.listHtmlData= item.getContent();
                ImageTextDetailFragment2.summaryStr = item.getSummary();
                intentOf.setClass(context, ImageTextDetailActivity2.class);
                if(data instanceof ArticleItem){
                    ((ArticleItem) data).setContent("");
                }
                intentOf.putExtra("type", type);
                intentOf.putExtra("data", data);
                startActivity(context, intentOf);
                item.setContent(bac);
                break;
            case 2:
                intentOf.setClass(context, GroupPhotoNewsDetailActivity.class);
                intentOf.putExtra("type", type);
                intentOf.putExtra("data", data);
                // obj[0], if present, is an image index parsed from its string form, so both 3 and
                // "3" give 3. A value that cannot be parsed leaves index unset.
                if (obj.length > 0) {
                    intentOf.setClass(context, GroupPhotoNewsDetailActivity.class);
                    intentOf.putExtra("isImgNewsJump", true);
                    String indexstr = "" + obj[0];
                    if (obj[0] != null && !TextUtils.isEmpty(indexstr)) {
                        try {
                            intentOf.putExtra("index", Integer.valueOf(indexstr).intValue());
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (obj.length > 1) {
                    // obj[1] must be a Boolean when present, because this cast has no guard.
                    intentOf.putExtra("hideImageTitle", (boolean) obj[1]);
                }
                startActivity(context, intentOf);
                break;
            case 5:

                //点播跳转
                onairCollect(context, item);

                boolean isVideoStyle = false;
                // With video_style 1, a portrait video (width less than height in
                // video.video_info) opens in a list-based player with a one-item list. Other
                // videos, and any parse failure such as a missing video object, use the
                // horizontal-style activity. Otherwise VideoVodDetailActivity is used.
                if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).video_style == 1) {
                    try {
                        final ArrayList<ArticleItem> mlistItems = new ArrayList<>();

                        org.json.JSONObject videoInfoObject = item.orginDataObject.optJSONObject("video").optJSONObject("video_info");
                        if (videoInfoObject != null && videoInfoObject.optInt("width") < videoInfoObject.optInt("height")) {
                            mlistItems.add(item);
                            TikTokActivity.startActivity(context, mlistItems, 0, "", 1, 0);
                            isVideoStyle = true;
                        } else {
                            intentOf.setClass(context, ShanShiPinVideoVodHorizontalStyleActivity.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        intentOf.setClass(context, ShanShiPinVideoVodHorizontalStyleActivity.class);
                    }
                } else {
                    intentOf.setClass(context, VideoVodDetailActivity.class);
                }
                intentOf.putExtra("type", type);
                intentOf.putExtra("data", data);
                // isVideoStyle is set only after the list player starts, so intentOf is not also
                // started in that case.
                if (!isVideoStyle) {
                    startActivity(context, intentOf);
                }
                break;

            case 4:
                onairCollect(context, item);
                intentOf.putExtra("share", true);
                if (isYouZan(item.getUrl())) {
                    jump2YouZan(context, itemTemp, catalogItem);
                } else if (isPayUrl(item.getUrl())) {
                    openUrl(context, item.getUrl());
                } else {
                    intentOf.putExtra("fromUserCenter", item.isFromUsetCenter());
                    intentOf.setClass(context, WebViewPageActivity.class);
                    if (type != 15) {
                        intentOf.putExtra("collection", true);
                    }
                    if (type == 8)
                        obj = new Object[]{0, true, true};
                    if (obj != null) {
                        if (type == 16 || type == 15) {
                            intentOf.putExtra("tag", 2);
                        } else if (obj.length > 0) {
                            try {
                                intentOf.putExtra("tag", (int) obj[0]);
                            } catch(Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (obj.length > 1 && type != 15) {
                            try {
                                intentOf.putExtra("collection", (boolean) obj[1]);
                            } catch(Exception e) {
                                e.printStackTrace();
                            }

                        }
                        if (obj.length > 2) {
                            try {
                                intentOf.putExtra("share", (boolean) obj[2]);
                            } catch(Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The web view receives the parsed copy, which carries the stamped type, as
                    // data.
                    if(itemTemp != null){
                        intentOf.putExtra("data", itemTemp);
                    }
                    // Type 115 gets a fixed title and tag 1, and tag 1 overrides any tag taken
                    // from obj.
                    intentOf.putExtra("title", item.getType() == 115 ? "积分商城" : item.getTitle());
                    if (item.getType() == 115) {
                        intentOf.putExtra("tag", 1);
                    }
                    intentOf.putExtra("url", item.getUrl());
                    startActivity(context, intentOf);
                }
                break;
        }

        // Statistics run for any positive type, including types with no case above. A debounced
        // click has already returned and is not counted.
        if (type > 0) {
            StatisticUtil.addClickBuffer(context, StatisticItemBuilder.build(context, item, catalogItem));
        }
    }

    /**
     * Runs only for a non-null item and a logged-in user. source_id uses referTarget parsed as a
     * long, so "123" gives 123. If that parse fails, source_id is left unset and the item id is
     * not used in its place.
     */
    public static void addHistory(Context context, ArticleItem item) {

        if (item != null && UserInfo.getUserInfo(context).isLogin()) {

            AddHistoryParamsData data = new AddHistoryParamsData();
            data.source = item.getType();

            if (!TextUtils.isEmpty(item.getReferTarget())) {
                try {
                    data.source_id = Long.parseLong(item.getReferTarget());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                data.source_id = item.getId();
            }
            data.summary = item.getSummary();
            data.title = item.getTitle();
            data.type = item.getType() + "";
            data.url = item.getUrl();
            data.logo = item.getLogo();
            historyInvoker.addHistory(UserInfo.getUserInfo(context).getUserid(), data, historyCallback);
        }
    }

    /**
     * 开启activity
     *
     * @param context 上下文
     * @param intent  意图，包含着要打开对应activity所必须的信息和参数
     */
    public static void startActivity(Context context, Intent intent) {
        // NEW_TASK lets a non-Activity Context start the screen. setFlags replaces any flags
        // already on the Intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /*开启有赞SDK*/
    public static boolean isYouZan(String url) {
        // Only the prefix is checked, and a null or empty URL gives false.
        return !TextUtils.isEmpty(url) && url.startsWith("youzan_sdk://");
    }

    public static void jump2YouZan(Context context, ArticleItem item, CatalogItem catalogItem) {
        // The provider is looked up through ARouter. When none is registered, a toast is shown and
        // nothing opens.
        final IYouZanProvider youZanProvider = (IYouZanProvider) ARouter.getInstance().navigation(IYouZanProvider.class);

        if (youZanProvider == null) {
            Toast.makeText(context, "没有开启有赞商城功能", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent();
        item.setUrl(item.getUrl().replace("youzan_sdk://", ""));
        intent.setClass(context, YouZanWebActivity.class);
        intent.putExtra("catalog", catalogItem);
        intent.putExtra("data", item);
        intent.putExtra("title", item.getTitle());
        intent.putExtra("url", item.getUrl());
        startActivity(context, intent);
    }

    public static boolean isPayUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("kp_pay://");
    }

    public static void openUrl(Context context, String url) {
        url = url.replace("kp_pay://","");
        if(!UserInfo.isLogin(context)){
            LoginUtils.invokeLogin(context);
        }else{
            PayApi.openUrl(context, url + "&userid=" + UserInfo.getUserInfo(context).getUserid());
        }

    }

    /**
     * Reports the click with the item's id as a string, the domain of its URL, and its URL, title
     * and content. A null item is ignored.
     */
    private static void onairCollect(Context context, ArticleItem item) {
        if (item == null) return;

        UserInfo info = UserInfo.getUserInfo(context);
        String cmsID = "" + item.getId();
        String domain = DomainUtil.getDomain(item.getUrl());

        AcquisitionManager.getInstance().click(info, cmsID, domain, item.getUrl(), item.getTitle(), item.getContent());
    }
}
