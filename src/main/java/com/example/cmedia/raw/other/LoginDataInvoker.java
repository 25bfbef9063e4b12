/*
 * Sends login requests and hands each reply to one callback. The constructor wraps the callback in
 * a LoginReciver kept in the inherited dataReciver. Each request method passes that receiver and a
 * fresh BaseMessageReciver to DataInvokeUtil, so one instance reports every reply to the same
 * callback.
 */
package com.example.cmedia.raw.other;

import android.content.Context;

import com.fenralia.app.user.utils.DeviceInfo;

public class LoginDataInvoker extends BaseDataInvoker {

	class LoginReciver extends BaseDataReciverHandler<BaseMessageReciver>{

		public LoginReciver(DataInvokeCallBack<BaseMessageReciver> callBack) {
			super(callBack);
		}

	}

	public LoginDataInvoker(DataInvokeCallBack<BaseMessageReciver> callBack){
		super();
		this.dataReciver = new LoginReciver(callBack);
	}
	
	public void signIn(String name, String password,String platform,Context context){
		DataInvokeUtil.signIn(name, password,platform, AppFactoryGlobalConfig.getAppServerConfigInfo(context).getVersion(),null,null,DeviceInfo.getDeviceInfo(context).getDeviceInfo4Server(), dataReciver, new BaseMessageReciver());
	}
	
	public void refreshLoginInfo(String token, String platform, String openid) {
		// Platform goes before token in this call, the reverse of this method's own parameter
		// order.
		DataInvokeUtil.refreshLoginInfo(platform, token, openid, dataReciver, new BaseMessageReciver());
	}
	
	public void loginBySmsVerificationCode(Context context,String phoneNum,String platform,String verificationCode){
		DataInvokeUtil.loginBySmsVerificationCode(DeviceInfo.getDeviceInfo(context).getDeviceInfo4Server(), phoneNum,platform,verificationCode, dataReciver, new BaseMessageReciver());
	}

}
