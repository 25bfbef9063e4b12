/*
 * Loads an article's detail and read count off the main thread and publishes them on the default
 * EventBus. getDetail registers this object and posts an InvokeNetailParam. invokeDetail receives
 * it asynchronously and unregisters, then fetches the article and posts it as a sticky event. It
 * may also fetch the detail ad through the inherited handler. Last, it fetches read statistics and
 * posts them, using the article's hit count when the statistics give nothing.
 */
package com.example.cmedia.raw.other;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NormalNewsDetailControl extends NormalNewsAdControl {
    public boolean canConsecutiveSupport = true;

    public void getDetail(long articleId, String articleTableId, String orgId, Object data) {
        // EventBus rejects registering the same subscriber twice, so repeated getDetail calls
        // check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        InvokeNetailParam param = new InvokeNetailParam();
        param.articleId = articleId + "";
        // The org id travels as userId and the table id as navigateId; invokeDetail reads them
        // back under those names.
        param.userId = orgId;
        param.navigateId = articleTableId;
        param.otherData = data;

        // ASYNC mode delivers this to invokeDetail on a background thread, so getDetail returns at
        // once.
        EventBus.getDefault().post(param);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void invokeDetail(InvokeNetailParam param) {
        // Unregistering on receipt makes each registration serve one request; the next getDetail
        // registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        String articleId = param.articleId;
        String sourceId = param.userId;
        String navigateId = param.navigateId;

        String article = DataInvokeUtil.sysGetArticleByIdWithUid(articleId, navigateId, sourceId, 1, 1);

        ArticleItemReciver articleReciver = new ArticleItemReciver();
        articleReciver.otherData = param.otherData;
        try {
            articleReciver.readFromJson(new JSONObject(article));
            // state becomes true only when parsing yielded an articleItem; if parsing throws, this
            // line is skipped.
            articleReciver.state = articleReciver.articleItem != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArticleItem articleItem = articleReciver.articleItem;

        // Runs only when a positive ad position came back and OpenAfpAdv is on. The ad request
        // runs synchronously on this thread before the article is posted.
        if (articleReciver.adPositionId > 0 && DataInvokeUtil.OpenAfpAdv) {
            AdEvent<String> adEvent = new AdEvent<>(AdEvent.AdEventType.INVOKE_DETAIL, articleReciver.adPositionId + "");
            adEvent.otherData = param.otherData;
            handleNormalDetailAdEvent(adEvent);
        }

        // Sticky, so a subscriber that registers later still receives the latest article.
        EventBus.getDefault().postSticky(articleReciver);
        String statisticsData;
        ReadDataReciver statisticReceiver;

        statisticReceiver = new ReadDataReciver();
        statisticReceiver.otherData = param.otherData;

        statisticsData = DataInvokeUtil.sysreadStatisticsCMS(articleId, 1);
        try {
            // A null or empty statistics response is not parsed.
            if (!TextUtils.isEmpty(statisticsData)) {
                statisticReceiver.readFromJson(new JSONObject(statisticsData));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: the statistics come back empty and the article's hit count is 120, so reads
        // becomes 120 and state true.
        if (!statisticReceiver.state && articleReciver.articleItem != null) {
            statisticReceiver.state = true;
            statisticReceiver.reads = articleReciver.articleItem.getHitCount();
        }

        EventBus.getDefault().post(statisticReceiver);
    }

}
