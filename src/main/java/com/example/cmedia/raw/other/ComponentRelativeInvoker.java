/*
 * Requests a detail page's component content through DataInvokeUtil, which hands the parsed
 * receiver to the callback given at construction through the handler kept in dataReciver.
 */
package com.example.cmedia.raw.other;

/**
 * Loads the content of a detail page's component (related news, videos, tip-offs...).
 */
public class ComponentRelativeInvoker extends BaseDataInvoker<BaseMessageReciver> {

    public ComponentRelativeInvoker(DataInvokeCallBack<? extends BaseMessageReciver> callBack) {
        // The unchecked cast lets one handler serve callbacks declared for any receiver subtype,
        // so the receiver passed to a request must be of the type that callback expects.
        @SuppressWarnings("unchecked")
        DataInvokeCallBack<BaseMessageReciver> cb = (DataInvokeCallBack<BaseMessageReciver>) callBack;
        dataReciver = new BaseDataReciverHandler<>(cb);
    }

    public void getContentComponent(ArticleItem articleItem, String componentId, String articleId, String userId, String vid,
                                    int type, int page, int perPage) {
        // Sends no catalog id and parses into a new ArticleListData; type moves after perPage in
        // the longer overload.
        getContentComponent(articleItem, componentId, articleId, userId, vid, null, page, perPage, type, new ArticleListData());
    }

    public void getContentComponent(ArticleItem articleItem, String componentId, String articleId, String userId, String vid,
                                    String catalogId, int page, int perPage, int type, BaseMessageReciver receiver) {
        DataInvokeUtil.getContentComponent(componentId, articleId, userId, vid, catalogId, page, perPage, type,
                dataReciver, receiver);
    }
}
