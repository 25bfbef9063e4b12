package com.example.cmedia.raw.other;

/**
 * Loads a page of a catalog's content, with the components the catalog shows above it.
 */
public class NewsListDataInvoker extends BaseDataInvoker<ArticleListData> {

    public NewsListDataInvoker(DataInvokeCallBack<ArticleListData> callBack) {
        dataReciver = new BaseDataReciverHandler<>(callBack);
    }

    public void getArticleListById(String catalogId, int page, int perPage) {
        DataInvokeUtil.getContentList(catalogId, page, perPage, dataReciver, new ArticleListDataWithAdv());
    }

    public void getArticleListById(String catalogId, String userId, int page, int perPage) {
        DataInvokeUtil.getContentListWithUid(catalogId, userId, page, perPage, dataReciver, new ArticleListDataWithAdv());
    }
}
