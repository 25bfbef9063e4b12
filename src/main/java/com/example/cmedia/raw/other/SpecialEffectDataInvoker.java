/*
 * Requests special-effect articles for nid, passing a new ArticleListData as the result object on
 * each call and wrapping the caller's callback in BaseDataReciverHandler.
 */
package com.example.cmedia.raw.other;

public class SpecialEffectDataInvoker  extends BaseDataInvoker{

    public SpecialEffectDataInvoker(DataInvokeCallBack<? extends BaseMessageReciver> dataReciver) {
        this.dataReciver=new BaseDataReciverHandler(dataReciver);
    }

    public void getSpecialEffect(int offset, int pageCount, String nid  ) {
        DataInvokeUtil.getSpecialEffect(offset, pageCount,nid , dataReciver, new ArticleListData());

    }
}
