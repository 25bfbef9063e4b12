/*
 * Opens service-card targets as H5 pages and saves a card's followed company over the network. A
 * shared instance holds a weakly referenced Context set by with(), which every other public method
 * reads first and silently returns on when it is null or has been collected. The navigation
 * methods optionally record a point through XHelper, stop if AppUtil.needJumpMiniProgram returns
 * true, fill placeholders in the path, and then start CommH5WithTitleAty with either the absolute
 * URL or HttpUrl.BASE_URL plus the relative path. toNextPageFold can instead hand the page to
 * HomeActivity as a fragment.
 */
package com.sytavel.homev2.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;

import com.sytavel.HomeActivity;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.h5.fragment.CommH5WithTitleFragment;
import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.bean.FollowCardReq;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.util.AppUtil;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

public class XCardHelper {

    public static final String TAG = "xcard";

    /**
     * Weak so the helper does not keep an Activity alive; because the instance is shared, the
     * Context from the most recent with() call is the one every later call uses.
     */
    private WeakReference<Context> mContextRef;

    /**
     * Volatile so the double-checked locking in INSTANCE() publishes the fully built object to
     * other threads.
     */
    private static volatile XCardHelper instance;

    public static XCardHelper INSTANCE() {
        if (instance == null) {
            synchronized (XCardHelper.class) {
                if (instance == null) {
                    instance = new XCardHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Call this before any navigation or follow method, otherwise they see a null Context and do
     * nothing.
     */
    public XCardHelper with(Context context) {
        mContextRef = new WeakReference<>(context);
        return this;
    }

    private Context currentContext() {
        return mContextRef == null ? null : mContextRef.get();
    }

    /**
     * Delegates with an empty businessCompanyName and empty parkOperationType.
     */
    public void toNextPage(String serviceName, String h5Path, String component, String identity,
                                  String businessCompanyId, String organId, String realOrganId) {
        toNextPage(serviceName, h5Path, component, identity, businessCompanyId, "", organId, realOrganId, "");
    }

    /**
     * Delegates with an empty parkOperationType.
     */
    public void toNextPage(String serviceName, String h5Path, String component, String identity,
                                  String businessCompanyId, String businessCompanyName, String organId, String realOrganId) {
        toNextPage(serviceName, h5Path, component, identity, businessCompanyId, businessCompanyName, organId, realOrganId, "");
    }

    public void toNextPage(String serviceName, String h5Path, String component, String identity,
                                  String businessCompanyId, String businessCompanyName, String organId, String realOrganId,
                                  String parkOperationType) {
        Context mContext = currentContext();
        if (mContext == null) return;
        // Records the point with the bare serviceName on every call, before the mini program
        // check, so a point is recorded even when no page opens.
        XHelper.INSTANCE().init(mContext).point(serviceName);

        // When this returns true the page is handled elsewhere and no H5 page or toast follows.
        if (AppUtil.needJumpMiniProgram(mContext, "", h5Path)) {
            return;
        }

        if (!TextUtils.isEmpty(h5Path)&&!TextUtils.equals("/",h5Path)) {//防止url为空跳页面
            // Each replace swaps every literal occurrence of "=name" for "=" plus the value, so
            // "a?c=component&t=token" with component "c1" becomes "a?c=c1&t=" followed by the
            // stored token. A null argument is inserted as the text "null", and a longer key such
            // as "=componentId" also matches and becomes "=c1Id".
            String url = h5Path;
            url = url.replace("=token", "="+ SPUtils.get("token"));
            url = url.replace("=component","="+component);
            url = url.replace("=identity","="+identity);
            url = url.replace("=businessCompanyId","="+businessCompanyId);
            url = url.replace("=businessCompanyName","="+businessCompanyName);
            url = url.replace("=organId","="+organId);
            url = url.replace("=realOrganId","="+realOrganId);
            url = url.replace("=parkOperationType","="+parkOperationType);
            // Both the parkOperationType and cardParkType placeholders take the same
            // parkOperationType value.
            url = url.replace("=cardParkType","="+parkOperationType);
            if (url.startsWith("http:") || url.startsWith("https:")) {
                CommH5WithTitleAty.startCommonH5(mContext, url, serviceName);
                LogUtils.LogD("AllService", "Http、Https跳转H5:" + h5Path);
            } else {
                // Relative path example: "/ovu-zuul/app/x" loses its leading slash to
                // "ovu-zuul/app/x", then every "ovu-zuul/" is removed to give "app/x", which is
                // appended to BASE_URL. A path without a leading slash is appended unchanged.
                if (url.startsWith("/")) {
                    url = url.substring(1);
                    if (url.contains("ovu-zuul/")) {
                        url = url.replaceAll("ovu-zuul/", "");
                    }
                }
                LogUtils.LogD("AllService", "没有Http、Https跳转H5:" + h5Path);
                CommH5WithTitleAty.startCommonH5(mContext, HttpUrl.BASE_URL + url, serviceName);
            }
        }  else {
            // Reached for a null, empty or "/" path.
            ToastUtil.showToast(mContext, "暂无更多详情");
        }
    }

    /**
     * Same flow as the nine-argument overload, but recording is optional and the point label can
     * carry a module prefix.
     */
    public void toNextPage(String serviceName, String h5Path, String component, String identity,
                           String businessCompanyId, String businessCompanyName, String organId, String realOrganId,
                           String parkOperationType, Boolean record, String module) {
        Context mContext = currentContext();
        if (mContext == null) return;

        // record is a boxed Boolean and is unboxed here.
        if (record){
            String indexTitle = "未知服务";
            if (serviceName != null && serviceName.length() > 0) indexTitle = serviceName;
            // Label example: serviceName "Parking" with module "Home" records "Home-Parking". With
            // no serviceName it falls back to the default title, prefixed by module when one is
            // given.
            if (module != null && module.length() > 0) indexTitle = module + "-" + indexTitle;
            XHelper.INSTANCE().init(mContext).point(indexTitle);
        }

        if (AppUtil.needJumpMiniProgram(mContext, "", h5Path)) {
            return;
        }

        if (!TextUtils.isEmpty(h5Path)&&!TextUtils.equals("/",h5Path)) {//防止url为空跳页面
            String url = h5Path;
            url = url.replace("=token", "="+ SPUtils.get("token"));
            url = url.replace("=component","="+component);
            url = url.replace("=identity","="+identity);
            url = url.replace("=businessCompanyId","="+businessCompanyId);
            url = url.replace("=businessCompanyName","="+businessCompanyName);
            url = url.replace("=organId","="+organId);
            url = url.replace("=realOrganId","="+realOrganId);
            url = url.replace("=parkOperationType","="+parkOperationType);
            url = url.replace("=cardParkType","="+parkOperationType);
            if (url.startsWith("http:") || url.startsWith("https:")) {
                CommH5WithTitleAty.startCommonH5(mContext, url, serviceName);
                LogUtils.LogD("AllService", "Http、Https跳转H5:" + h5Path);
            } else {
                if (url.startsWith("/")) {
                    url = url.substring(1);
                    if (url.contains("ovu-zuul/")) {
                        url = url.replaceAll("ovu-zuul/", "");
                    }
                }
                LogUtils.LogD("AllService", "没有Http、Https跳转H5:" + h5Path);
                CommH5WithTitleAty.startCommonH5(mContext, HttpUrl.BASE_URL + url, serviceName);
            }
        }  else {
            ToastUtil.showToast(mContext, "暂无更多详情");
        }
    }

    /**
     * Same as the eleven-argument toNextPage, except that both URL branches can open the page
     * inside HomeActivity instead of as a new Activity.
     */
    public void toNextPageFold(String serviceName, String h5Path, String component, String identity,
                               String businessCompanyId, String businessCompanyName, String organId, String realOrganId,
                               String parkOperationType, Boolean record, String module) {
        Context mContext = currentContext();
        if (mContext == null) return;
        if (record){
            String indexTitle = "未知服务";
            if (serviceName != null && serviceName.length() > 0) indexTitle = serviceName;
            if (module != null && module.length() > 0) indexTitle = module + "-" + indexTitle;
            XHelper.INSTANCE().init(mContext).point(indexTitle);
        }

        if (AppUtil.needJumpMiniProgram(mContext, "", h5Path)) {
            return;
        }

        if (!TextUtils.isEmpty(h5Path)&&!TextUtils.equals("/",h5Path)) {//防止url为空跳页面
            String url = h5Path;
            url = url.replace("=token", "="+ SPUtils.get("token"));
            url = url.replace("=component","="+component);
            url = url.replace("=identity","="+identity);
            url = url.replace("=businessCompanyId","="+businessCompanyId);
            url = url.replace("=businessCompanyName","="+businessCompanyName);
            url = url.replace("=organId","="+organId);
            url = url.replace("=realOrganId","="+realOrganId);
            url = url.replace("=parkOperationType","="+parkOperationType);
            url = url.replace("=cardParkType","="+parkOperationType);
            if (url.startsWith("http:") || url.startsWith("https:")) {
                // Only when the current Context is a HomeActivity and the static
                // HomeActivity.isExpanded flag is set does the page go through foldStartFragment.
                // Every other case starts the H5 Activity as usual.
                if (mContext instanceof HomeActivity && HomeActivity.isExpanded){
                    ((HomeActivity)mContext).foldStartFragment(CommH5WithTitleFragment.startCommonH5(mContext, url, serviceName));
                }else {
                    CommH5WithTitleAty.startCommonH5(mContext, url, serviceName);
                }
                LogUtils.LogD("AllService", "Http、Https跳转H5:" + h5Path);
            } else {
                if (url.startsWith("/")) {
                    url = url.substring(1);
                    if (url.contains("ovu-zuul/")) {
                        url = url.replaceAll("ovu-zuul/", "");
                    }
                }
                LogUtils.LogD("AllService", "没有Http、Https跳转H5:" + h5Path);
                // Same fragment-or-Activity choice as the absolute branch, applied to the
                // BASE_URL-prefixed path.
                if (mContext instanceof HomeActivity && HomeActivity.isExpanded){
                    ((HomeActivity)mContext).foldStartFragment(CommH5WithTitleFragment.startCommonH5(mContext, HttpUrl.BASE_URL + url, serviceName));
                }else {
                    CommH5WithTitleAty.startCommonH5(mContext, HttpUrl.BASE_URL + url, serviceName);
                }
            }
        }  else {
            ToastUtil.showToast(mContext, "暂无更多详情");
        }
    }

    /**
     * 保存卡片中的 关注公司
     */
    public void toFollowCard(String cardId, String dataId) {
        Context mContext = currentContext();
        if (mContext == null) return;
        // Only dataId is checked; an empty cardId is still sent.
        if (TextUtils.isEmpty(dataId)){
            Log.e(TAG,"公司id或者项目id 为空 跳过保存");
            return;
        }
        // The request is queued and the method returns at once. The outcome is only logged from
        // the callback, and the caller gets no result back.
        FollowCardReq req = new FollowCardReq(cardId, dataId);
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .followCard(req).enqueue(new MyCallback<Result<String>>(mContext) {
            @Override
            protected void onSuccess(Result<String> data) {
                // Success is logged only when the Result and its data are both non-null; otherwise
                // nothing is logged.
                if (data != null && data.getData() != null) {
                    Log.i(TAG, "保存卡片【" + cardId + "】中的关注公司【" + dataId + "】成功");
                }
            }

            @Override
            protected void onFail(String erroMsg, int errorCode) {
                // Failures are only logged with the card id, data id and error message; nothing is
                // retried or shown to the user.
                Log.e(TAG, "保存卡片【" + cardId + "】中的关注公司【" + dataId + "】失败：" + erroMsg);
            }
        });
    }
}
