/*
 * Data invoker whose constructor passes the callback to the overridable initDataReciver hook,
 * which wraps it in a BaseNewsListDataReciver and stores that as dataReciver.
 */
package com.example.cmedia.raw.other;

public class NewsDetailComponentDataInvoker extends BaseDataInvoker<BaseMessageReciver>{

    public NewsDetailComponentDataInvoker(DataInvokeCallBack<? extends BaseMessageReciver> dataInvokeCallBack) {
        initDataReciver(dataInvokeCallBack);
    }

    @Override
    protected void initDataReciver(DataInvokeCallBack<? extends BaseMessageReciver> dataInvokeCallBack) {
        dataReciver = new BaseNewsListDataReciver(dataInvokeCallBack);
    }
}
