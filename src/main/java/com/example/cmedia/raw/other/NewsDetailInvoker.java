package com.example.cmedia.raw.other;

/**
 * Loads one article by id. Results go through dataReciver and are parsed by a new
 * ArticleItemReciver on every call.
 */
public class NewsDetailInvoker  extends BaseDataInvoker {

    public NewsDetailInvoker(DataInvokeCallBack<? extends BaseMessageReciver> dataInvokeCallBack){
        dataReciver=new BaseNewsListDataReciver(dataInvokeCallBack);
    }

    /**
     * Only forwards the callback to BaseDataReciverHandler.
     */
    class BaseNewsListDataReciver<T extends BaseMessageReciver> extends BaseDataReciverHandler<T>{

        public BaseNewsListDataReciver(DataInvokeCallBack<T> dataInvokeCallBack) {
            super(dataInvokeCallBack);
        }
    }

    public void getArticleById(String siteid, String id, String urlType){
        DataInvokeUtil.getArticleById(siteid,id,urlType,1,1,dataReciver,new ArticleItemReciver());

    }

    public void getArticleByIdWithUid(String uid, String siteid, String id){
        DataInvokeUtil.getArticleByIdWithUid(uid,siteid,id,1,1,dataReciver,new ArticleItemReciver());
    }
}
