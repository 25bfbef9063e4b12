/*
 * Sends the sub-find-page request through DataInvokeUtil. A typed handler in the inherited
 * dataReciver field routes the parsed SubUserReceiver to the caller's callback.
 */
package com.example.cmedia.raw.other;

public class SubUserInvoker extends BaseDataInvoker {


    public SubUserInvoker(DataInvokeCallBack<SubUserReceiver> dataInvokeCallBack) {
        dataReciver = new SubUserReceiverHandler(dataInvokeCallBack);
    }

    public void getSubFindPage(String secureKey,String authorizationKey,int position,String authorization_spider_key){
        // Each call passes a fresh SubUserReceiver to hold the parsed response.
        DataInvokeUtil.getSubFindPage(secureKey,authorizationKey,position,authorization_spider_key,dataReciver,new SubUserReceiver());
    }

    class SubUserReceiverHandler extends BaseDataReciverHandler<SubUserReceiver>{
        public SubUserReceiverHandler(DataInvokeCallBack<SubUserReceiver> dataInvokeCallBack) {
            super(dataInvokeCallBack);
        }
    }

}
