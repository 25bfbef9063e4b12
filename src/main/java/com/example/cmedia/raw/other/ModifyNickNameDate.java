/*
 * Sends the nickname update: the constructor wraps the caller's callback in a handler, and
 * modifynickname passes its arguments, plus the device info for the server, to DataInvokeUtil with
 * that handler and a new BaseMessageReciver.
 */
package com.example.cmedia.raw.other;

import android.content.Context;

import com.fenralia.app.user.utils.DeviceInfo;

public class ModifyNickNameDate extends BaseDataInvoker
{

	public ModifyNickNameDate(DataInvokeCallBack<BaseMessageReciver> callback)
	{
		dataReciver = new SignUpDataHandler(callback);
	}

	public void modifynickname(String userid, String requestMethod, String username, String tooken, Context context)
	{
		DataInvokeUtil.modifynickname(userid, requestMethod, username, tooken, DeviceInfo.getDeviceInfo(context).getDeviceInfo4Server(), dataReciver, new BaseMessageReciver());
	}

	class SignUpDataHandler extends BaseDataReciverHandler<BaseMessageReciver>
	{

		public SignUpDataHandler(DataInvokeCallBack<BaseMessageReciver> callback)
		{
			super(callback);
		}

	}

}
