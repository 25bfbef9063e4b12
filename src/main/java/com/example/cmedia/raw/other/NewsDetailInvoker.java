/*
 * Fetches one article by id. The constructor wraps the callback in the inner
 * BaseNewsListDataReciver and stores it as dataReciver. Both fetch methods pass that receiver and
 * a new ArticleItemReciver to DataInvokeUtil, and they differ only in the order of the uid and
 * navigateId arguments.
 */
package com.example.cmedia.raw.other;

public class NewsDetailInvoker  extends BaseDataInvoker {

    public NewsDetailInvoker(DataInvokeCallBack<? extends BaseMessageReciver> dataInvokeCallBack){
        dataReciver=new BaseNewsListDataReciver(dataInvokeCallBack);
    }

    class BaseNewsListDataReciver<T extends BaseMessageReciver> extends BaseDataReciverHandler<T>{

        public BaseNewsListDataReciver(DataInvokeCallBack<T> dataInvokeCallBack) {
            super(dataInvokeCallBack);
        }
    }

    public void getArticleById(String id, String uid, String navigateId){
        DataInvokeUtil.getArticleById(id,uid,navigateId,1,1,dataReciver,new ArticleItemReciver());

    }

    public void getArticleByIdWithUid(String id, String navigateId, String uid){
        DataInvokeUtil.getArticleByIdWithUid(id,navigateId,uid,1,1,dataReciver,new ArticleItemReciver());
    }
}
