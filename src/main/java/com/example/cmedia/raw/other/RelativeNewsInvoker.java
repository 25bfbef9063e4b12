/*
 * Fetches up to 20 related videos for an article through DataInvokeUtil, with results sent to the
 * callback through a BaseNewsListDataReciver.
 */
package com.example.cmedia.raw.other;

public class RelativeNewsInvoker extends BaseDataInvoker {
    public RelativeNewsInvoker(DataInvokeCallBack<? extends BaseMessageReciver> callBack) {
        dataReciver = new BaseNewsListDataReciver(callBack);
    }

    public void getRelativeVideoList(String articleId) {
        ArticleListData articleListData = new ArticleListData();
        // The count of 20 is fixed, and each call passes a new ArticleListData.
        DataInvokeUtil.getRelativeVideoList(articleId, 20, dataReciver, articleListData);
    }
}
