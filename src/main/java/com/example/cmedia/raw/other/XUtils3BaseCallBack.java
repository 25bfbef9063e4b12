/*
 * Base for xUtils callbacks that provides empty onCancelled and onFinished, so subclasses only
 * implement onSuccess and onError.
 */
package com.example.cmedia.raw.other;

import org.xutils.common.Callback;

public abstract class XUtils3BaseCallBack<ResultType> implements Callback.CommonCallback<ResultType>{

	@Override
	public void onCancelled(Callback.CancelledException cex) {

		
	}

	@Override
	public void onFinished() {

		
	}

}
