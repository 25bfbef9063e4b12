/*
 * Sets up MMKV storage, loads host configuration in the main process only, and then runs the SDK
 * extension setup. The main process builds default host, tenantId, appid and sign values from
 * string resources, lets a HOST_CONFIG JSON string saved in MMKV replace them, and passes the
 * result to ConfigHolder. Configuration changes are reset to defaults with font scale 1 before
 * they are forwarded, and Dagger activity injection is served from the injected dispatcher.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.example.cmedia.R;
import com.tencent.mmkv.MMKV;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class MultipleDexApplication extends MyRealApplication implements HasActivityInjector {
	@Inject
	DispatchingAndroidInjector<Activity> dispatchingAndroidInjector;
	ResourcesWrapper resources;

	@Override
	public void onCreate() {
		super.onCreate();
		// MMKV must be initialized before the defaultMMKV read below.
		MMKV.initialize(this);
		// Config loading runs only when the process name equals the package name, that is, in the
		// main process; any other process of the app skips it.
		if (getPackageName().equals(getCurrentProcessName())) {
			JSONObject originobj = new JSONObject();
			try {
				// These reads call super.getResources, which skips the wrapped and display-scaled
				// resources that this class returns.
				String aa = super.getResources().getString(R.string.apihost);
				String bb = super.getResources().getString(R.string.tenantid);
				String cc = super.getResources().getString(R.string.app_id);
				String dd = super.getResources().getString(R.string.httprequest_encrypt_key);
				originobj.put("host", aa);
				originobj.put("tenantId", bb);
				originobj.put("appid", cc);
				originobj.put("sign", dd);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A saved HOST_CONFIG takes priority; the JSON built from resources is used only when
			// no value is stored.
			String retresult = MMKV.defaultMMKV().getString("HOST_CONFIG", originobj.toString());
			try {
				JSONObject obj = new JSONObject(retresult);
				// optString doesn't throw on a missing key, so a saved config that lacks a field
				// still reaches ConfigHolder.
				String aa = obj.optString("host");
				String bb = obj.optString("tenantId");
				String cc = obj.optString("appid");
				String dd = obj.optString("sign");
				ConfigHolder.INSTANCE.setValue(aa, bb, cc, dd);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		SDKKitKt.onCreateExt(this);
		initUpdate();
	}

	/**
	 * Scans the running processes for this pid and returns the name of the last match, or the
	 * initial empty name when no entry matches.
	 */
	private String getCurrentProcessName() {
		int pid = android.os.Process.myPid();
		String processName = "";
		ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService
				(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> mRunningProcess = manager.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : mRunningProcess) {
			if (appProcess.pid == pid) {
				processName = appProcess.processName;
			}
		}
		return processName;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		//在app中禁用系统字体大小的改变以及显示大小的改变
		newConfig.setToDefaults();
		newConfig.fontScale = 1; //设置正常字体大小的倍数
		super.onConfigurationChanged(newConfig);
		// The static doSomething hook is optional, and it receives the configuration after
		// normalization.
		if (AppDoSomething.doSomething != null)
			AppDoSomething.doSomething.onConfigurationChanged(newConfig);
	}

	/**
	 * 通过该方法禁用app内字体大小的变化和屏幕长宽度的变化
	 */
	@Override
	public Resources getResources() {
		// The wrapper is created on the first call and reused; disabledDisplayDpiChange is applied
		// to it on every call.
		if (resources == null) {
			resources = new ResourcesWrapper(super.getResources());
		}
		return AndroidDisplayScaleUtils.disabledDisplayDpiChange(resources);
	}


	@Override
	public AndroidInjector<Activity> activityInjector() {
		return dispatchingAndroidInjector;
	}

	private void initUpdate() {
	}

	private void setCustomDialog(Context con, boolean isManual) {

	}
}
