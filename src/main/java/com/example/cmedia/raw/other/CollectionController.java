/*
 * Tracks whether the logged-in user has collected an article and toggles it, keeping
 * CollectionManager's cached state for source 1 in step with the server. checkCollection answers
 * from the cache when it holds an id, and otherwise asks api/collection/status and caches the
 * reply. collection chooses add or remove from the cached state alone, so checkCollection should
 * run first. Guests never reach the network: their status reads as false, and collecting shows a
 * login toast.
 */
package com.example.cmedia.raw.other;

import android.content.Context;

import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;

import org.json.JSONObject;

/**
 * Collecting ("收藏") a piece of content: whether the user has it (checkCollection), and adding or
 * removing it (collection). Answers go to the listener with the content's source id.
 */
public class CollectionController {
    /** The source of the sub-app's own content in the collection service. */
    public static final int SOURCE_APPFAC = 1;

    /**
     * onCollectionStatus answers checkCollection; onCollectionOk and onCollectionErr answer
     * collection.
     */
    public interface CollectStatusListener {
        void onCollectionStatus(String sourceId, boolean collected);

        void onCollectionOk(String sourceId, boolean collected, String message);

        void onCollectionErr(String message);
    }

    private final Context context;
    private final CatalogItem catalogItem;
    /**
     * Public and not final, so the article may be swapped; each call reads the source id from
     * whatever is set at that moment.
     */
    public ArticleItem articleItem;
    private final CollectStatusListener listener;

    public CollectionController(Context context, CatalogItem catalogItem, ArticleItem articleItem, CollectStatusListener listener) {
        this.context = context;
        this.catalogItem = catalogItem;
        this.articleItem = articleItem;
        this.listener = listener;
    }

    /**
     * The article id as a string, or "" for no article, so requests still carry a source_id.
     */
    public static String convertappfacSourceId(ArticleItem item) {
        return item == null ? "" : String.valueOf(item.getId());
    }

    /**
     * Reports whether the signed-in user collected the content (false for a guest).
     */
    public void checkCollection() {
        final String sourceId = convertappfacSourceId(articleItem);
        UserInfo user = UserInfo.getUserInfo(context);
        if (!user.isLogin()) {
            if (listener != null) listener.onCollectionStatus(sourceId, false);
            return;
        }
        // A cached id other than UNKNOWN_STATE_ID means the state is already known, so no request
        // is made.
        if (CollectionManager.INSTANCE.getCollectId(SOURCE_APPFAC, sourceId) != CollectionManager.UNKNOWN_STATE_ID) {
            if (listener != null) listener.onCollectionStatus(sourceId, CollectionManager.INSTANCE.isCollect(SOURCE_APPFAC, sourceId));
            return;
        }
        java.util.Map<String, String> params = new java.util.LinkedHashMap<>();
        params.put("user_id", user.getUserid());
        params.put("source", String.valueOf(SOURCE_APPFAC));
        params.put("source_id", sourceId);
        DataInvokeUtil.request("GET", "api/collection/status", params, new LoadNetworkBack<BaseMessageReciver>() {
            @Override
            public void Success(BaseMessageReciver result) {
                // A failed state counts as not collected and leaves the cache untouched.
                if (!result.state) {
                    if (listener != null) listener.onCollectionStatus(sourceId, false);
                    return;
                }
                JSONObject data = result.orginData != null ? result.orginData.optJSONObject("data") : null;
                // A positive collect_id means collected and is cached with that id; 0, a missing
                // id or a missing data object caches the item as not collected.
                int collectId = data != null ? data.optInt("collect_id") : 0;
                if (collectId > 0) {
                    CollectionManager.INSTANCE.collect(SOURCE_APPFAC, sourceId, collectId);
                } else {
                    CollectionManager.INSTANCE.unCollect(SOURCE_APPFAC, sourceId);
                }
                if (listener != null) listener.onCollectionStatus(sourceId, collectId > 0);
            }

            @Override
            public void Failure(Object reason) {
                // A network failure also reports false without touching the cache, so the next
                // check asks again.
                if (listener != null) listener.onCollectionStatus(sourceId, false);
            }

            @Override
            public void otherData(String error) {
            }
        }, new BaseMessageReciver());
    }

    /**
     * Collects the content, or removes it when it is collected already.
     */
    public void collection() {
        final String sourceId = convertappfacSourceId(articleItem);
        UserInfo user = UserInfo.getUserInfo(context);
        if (!user.isLogin()) {
            ToastUtil.show(context, R.string.please_login);
            if (listener != null) listener.onCollectionErr(context.getString(R.string.please_login));
            return;
        }
        // The direction comes from the cache, not the server: a cached collected item is removed,
        // and anything else is added.
        final boolean collect = !CollectionManager.INSTANCE.isCollect(SOURCE_APPFAC, sourceId);
        java.util.Map<String, String> params = new java.util.LinkedHashMap<>();
        params.put("user_id", user.getUserid());
        params.put("source", String.valueOf(SOURCE_APPFAC));
        params.put("source_id", sourceId);
        params.put("title", articleItem != null ? articleItem.getTitle() : "");
        params.put("catalog_id", catalogItem != null ? catalogItem.getCatid() : "");
        // Sends the cached collect id, which may be UNKNOWN_STATE_ID when the item was never
        // checked.
        params.put("collect_id", String.valueOf(CollectionManager.INSTANCE.getCollectId(SOURCE_APPFAC, sourceId)));
        DataInvokeUtil.request("POST", collect ? "api/collection/add" : "api/collection/remove", params,
                new LoadNetworkBack<BaseMessageReciver>() {
                    @Override
                    public void Success(BaseMessageReciver result) {
                        if (!result.state) {
                            if (listener != null) listener.onCollectionErr(result.message);
                            return;
                        }
                        if (collect) {
                            JSONObject data = result.orginData != null ? result.orginData.optJSONObject("data") : null;
                            // Falls back to 1 when the reply carries no id, so a positive id is
                            // still cached.
                            CollectionManager.INSTANCE.collect(SOURCE_APPFAC, sourceId, data != null ? data.optInt("collect_id", 1) : 1);
                        } else {
                            CollectionManager.INSTANCE.unCollect(SOURCE_APPFAC, sourceId);
                        }
                        // The listener hears of success only after the cache is updated, so a
                        // status read inside onCollectionOk already sees the new state.
                        if (listener != null) listener.onCollectionOk(sourceId, collect, result.message);
                    }

                    @Override
                    public void Failure(Object reason) {
                        // The failure reason is passed on as text; the cache keeps its previous
                        // state.
                        if (listener != null) listener.onCollectionErr(String.valueOf(reason));
                    }

                    @Override
                    public void otherData(String error) {
                    }
                }, new BaseMessageReciver());
    }
}
