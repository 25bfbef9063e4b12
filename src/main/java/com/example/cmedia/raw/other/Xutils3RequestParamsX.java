/*
 * xUtils request parameters that add a set of global parameters and an MD5 "sign" each time the
 * body or query parameter list is read. addSignParams builds a map of the non-empty parameters and
 * appends any missing defaults to both the map and the list. It sorts the map, hashes the sorted
 * string plus DataInvokeUtil.Sign, and appends the result as "sign". It then turns the same map,
 * without "sign", into request headers through buildParams.
 */
package com.example.cmedia.raw.other;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.app.ParamsBuilder;

/**
 * 自动添加全局参数并计算签名
 */
public class Xutils3RequestParamsX extends RequestParams {

	public Xutils3RequestParamsX() {
		// Only the no-argument constructor installs this SSL socket factory; the other two
		// constructors leave the default.
		setSslSocketFactory(com.fenralia.app.user.net.SSLSocketClient.getSSLSocketFactory());
	}

	public Xutils3RequestParamsX(String uriString) {
		super(uriString);
	}

	public Xutils3RequestParamsX(String uriString, ParamsBuilder paramsBuilder, String[] cacheKeys, String[] signs) {
		super(uriString, paramsBuilder, cacheKeys, signs);
		// Disables cache reuse and sets 10-second connect and read timeouts, but only for this
		// four-argument constructor.
		setCacheMaxAge(0);
		setConnectTimeout(10000);
		setReadTimeout(10000);
	}

	@Override
	public List<KeyValue> getBodyParams() {
		List<KeyValue> list = super.getBodyParams();
		addSignParams(list);
		return list;
	}

	@Override
	public List<KeyValue> getQueryStringParams() {
		List<KeyValue> list = super.getQueryStringParams();
		// The query list also takes in every body parameter before signing, so the signature
		// covers both.
		list.addAll(super.getBodyParams());
		addSignParams(list);
		return list;
	}

	public void addSignParams(List<KeyValue> list) {
		Map<String, String> signParamMap = new LinkedHashMap<String, String>();

		Iterator<KeyValue> iterator = list.iterator();
		// Empty-valued parameters are left out of the signature but stay in the list. If a later
		// parameter repeats a key, its value replaces the earlier one in the map.
		while (iterator != null && iterator.hasNext()) {
			KeyValue keyValue = iterator.next();
			if (TextUtils.isEmpty(keyValue.getValueStr())) continue;
			signParamMap.put(keyValue.key, keyValue.getValueStr());
		}
		// A key counts as present only if it is in the map. A "tenantid" sent with an empty value
		// is therefore missing, and a second "tenantid" entry with the default is appended to the
		// list.
		if (!signParamMap.containsKey("tenantid")) {
			signParamMap.put("tenantid", DataInvokeUtil.TenantId);
			list.add(new KeyValue("tenantid", DataInvokeUtil.TenantId));
		}

		if (!signParamMap.containsKey("api_version")) {
			signParamMap.put("api_version", DataInvokeUtil.HTTPInterfaceVersion);
			list.add(new KeyValue("api_version", DataInvokeUtil.HTTPInterfaceVersion));
		}

		if (!signParamMap.containsKey("app_version")) {
			signParamMap.put("app_version", DataInvokeUtil.APP_VERSION_CODE);
			list.add(new KeyValue("app_version", DataInvokeUtil.APP_VERSION_CODE));
		}

		if (!signParamMap.containsKey("cms_app_id")) {
			signParamMap.put("cms_app_id", DataInvokeUtil.Cms_App_Id);
			list.add(new KeyValue("cms_app_id", DataInvokeUtil.Cms_App_Id));
		}

		if (!signParamMap.containsKey("app_id")) {
			signParamMap.put("app_id", DataInvokeUtil.VALUE_App_Id);
			list.add(new KeyValue("app_id", DataInvokeUtil.VALUE_App_Id));
		}

		if (!signParamMap.containsKey("client")) {
			signParamMap.put("client", "android");
			list.add(new KeyValue("client", "android"));
		}

        Map<String, String> newSignParams = StringSort.sortMap(signParamMap);

        String paramsSortStr = StringSort.getMapSortKeyValue(newSignParams);
		// The shared secret is appended after the sorted key/value string and before hashing. The
		// secret itself never becomes a parameter.
		String signStr = paramsSortStr + DataInvokeUtil.Sign;
		String sign = Md5Encryption.md5(signStr);
		KeyValue kv = new KeyValue("sign", sign);
		list.add(kv);
		buildParams(signParamMap,this);
	}

    /**
     * Every entry returned by signHeader is applied to mParams with setHeader.
     */
    public static void buildParams(Map<String,String> signParams, RequestParams mParams) {
        LinkedHashMap<String, String> headerMap = SignHeaderKt.INSTANCE.signHeader(signParams);
        Set<String> keys = headerMap.keySet();
        for (String key : keys) {
            mParams.setHeader(key, headerMap.get(key));
        }
    }

}
