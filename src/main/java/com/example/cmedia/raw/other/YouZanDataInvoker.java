/*
 * Data accessor for the token request. The constructor wraps the caller's callback in a
 * BaseDataReciverHandler held in the inherited dataReciver. getYouZanToken passes the open_id,
 * that handler and a new YouZanMsgReciver to DataInvokeUtil, which performs the request.
 */
package com.example.cmedia.raw.other;

/**
 * 有赞数据访问器
 * 
 *
 */
public class YouZanDataInvoker extends BaseDataInvoker {

	public YouZanDataInvoker(DataInvokeCallBack<YouZanMsgReciver> callbacker) {
		dataReciver = new BaseDataReciverHandler<YouZanMsgReciver>(callbacker);
	}
	
	/**
	 * 获取YouZan帐户认证Token
	 * 
	 * **/
	public void getYouZanToken(String  open_id){
		DataInvokeUtil.getYouZanToken(open_id,dataReciver,new YouZanMsgReciver());
	}

}
