/*
 * Keeps one shared record of the signed-in user's paid membership and fetches it, along with the
 * VIP goods list, through the getPayAssets and getVipGoods network calls. handleAttentionList maps
 * each response to BaseMessageReciver, and RxUtils.schedulersTransformer moves the work to other
 * threads. An anonymous BaseObserver then parses the "data" payload with Gson. Fetched MemberInfo
 * is cached in memberInfo and pushed to registered MemberInfoObserver instances through
 * memberInfoObservable. The member flag is set only by the refresh path of getMemberInfo, vip_time
 * only by initMemberInfo, and loginOut clears both and drops all observers.
 */
package com.example.cmedia.raw.other;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.fenralia.app.user.controller.BaseController;
import com.fenralia.app.user.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class MemberUtils extends BaseController {
    private static final String TAG = MemberUtils.class.getSimpleName();
    /**
     * Lazily created single instance, reached only through getInstance and refreshMemberInfo.
     */
    private static MemberUtils memberUtils;
    private MemberInfo memberInfo;
    private boolean member = false;
    private String userId;
    /**
     * Set from MemberInfo.getVip_time and compared with System.currentTimeMillis in isMember; it
     * is zero at start and after loginOut, so any isMember call then takes the reload branch.
     */
    private float vip_time;
    private MemberInfoObservable memberInfoObservable = new MemberInfoObservable();

    /**
     * Starts the first asynchronous fetch at once, so memberInfo stays null until that response
     * arrives.
     */
    private MemberUtils(String userId) {
        this.userId = userId;
        initMemberInfo(userId);
    }

    /**
     * Synchronized so two threads cannot both create the instance. The first call's userId builds
     * it; a later call with a different non-empty id reloads data for that id on the same
     * instance, while a null or empty id returns it unchanged. Example: getInstance("a") then
     * getInstance("b") fetches for "b" and sets userId to "b".
     */
    public static synchronized MemberUtils getInstance(String userId) {
        if (memberUtils == null) {
            memberUtils = new MemberUtils(userId);
        }
        if (!TextUtils.isEmpty(userId) && !userId.equals(memberUtils.userId)) {
            memberUtils.initMemberInfo(userId);
        }
        return memberUtils;
    }

    /**
     * Forces a server reload for the current userId with no callback; does nothing before
     * getInstance has run.
     */
    public static void refreshMemberInfo() {
        if (memberUtils != null) {
            memberUtils.getMemberInfo(null, true);
        }
    }

    /**
     * When the stored expiry is earlier than now, a fetch for the current userId is started and
     * the callback is not called in that branch; otherwise it receives the cached member flag.
     */
    public void isMember(MemberCallback callback) {
        if(vip_time<System.currentTimeMillis()){
            initMemberInfo(userId);
        }else{
            callback.isMember(member);
        }
    }

    /**
     * Always answers at once with the cached flag; if the expiry has passed and a different
     * non-empty id is given, a fetch for that id is also started, but its result does not affect
     * this answer.
     */
    public void isMember(MemberCallback callback, String userId) {
        if(vip_time<System.currentTimeMillis()) {
            if (!TextUtils.isEmpty(userId) && !userId.equals(this.userId)) {
                initMemberInfo(userId);
            }
        }
        callback.isMember(member);
    }

    public void registerMemberInfoObserver(MemberInfoObserver observer) {
        memberInfoObservable.registerObserver(observer);
    }

    public void unregisterMemberInfoObserver(MemberInfoObserver observer) {
        memberInfoObservable.unregisterObserver(observer);
    }

    /**
     * Answers from the cache without a network call, reporting failure when nothing is cached.
     */
    public void getMemberInfo(MemberInfoCallback callback) {
        getMemberInfo(callback, false);
    }


    /**
     * Resets to a signed-out state and removes every observer, so they must register again after a
     * new sign-in; the instance itself is kept.
     */
    public void loginOut() {
        memberInfo = null;
        member = false;
        userId = "";
        vip_time = 0f;
        memberInfoObservable.unregisterAll();
    }


    /**
     * 初始化用户权益信息
     */
    private void initMemberInfo(String userId) {
        // userId is updated before the request, so later isMember and refresh calls use the new id
        // even if this request fails.
        this.userId = userId;
        BaseObserver observer = new BaseObserver<BaseMessageReciver>() {
            @Override
            public void onNext(BaseMessageReciver jsonObject) {
                Log.d(TAG, "jsonObject  " + jsonObject);
                // A false state leaves every cached field unchanged.
                if (!jsonObject.state) {
                    return;
                }
                try {
                    // Expects {"data": {"meta": "<json text>"}}, where meta is a JSON string
                    // parsed a second time by Gson; a missing data object throws and is caught
                    // below, keeping the old values.
                    JSONObject jsonObject1 = jsonObject.orginData.getJSONObject("data");
                    String meta = jsonObject1.optString("meta");
                    Gson gson = new Gson();
                    memberInfo = gson.fromJson(meta, MemberInfo.class);
                    // Observers are notified before vip_time is updated from the new info.
                    memberInfoObservable.notifyChanged();
                    vip_time = memberInfo.getVip_time();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Errors on this path are ignored, so earlier cached values remain.
            @Override
            public void onError(Throwable e) {
            }
        };
        DataInvokeUtil.getZiMeiTiApi().getPayAssets(userId)
                .compose(handleAttentionList())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(observer);
    }

    /**
     * 获取用户权益信息
     */
    public synchronized void getMemberInfo(MemberInfoCallback callback, boolean refresh) {
        if (refresh) {
            BaseObserver observer = new BaseObserver<BaseMessageReciver>() {
                @Override
                public void onNext(BaseMessageReciver jsonObject) {
                    Log.d(TAG, "getMemberInfo onNext ");
                    if (!jsonObject.state) {
                        if (callback != null) {
                            callback.onFailed(jsonObject);
                        }
                        return;
                    }
                    try {
                        JSONObject jsonObject1 = jsonObject.orginData.getJSONObject("data");
                        String meta = jsonObject1.optString("meta");
                        Gson gson = new Gson();
                        memberInfo = gson.fromJson(meta, MemberInfo.class);
                        memberInfoObservable.notifyChanged();
                        // Only this path sets member from the server response; a parse failure or
                        // network error sets it to false.
                        member = memberInfo.getIs_vip();
                        if (callback != null) {
                            callback.onSuccess(memberInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        member = false;
                        if (callback != null) {
                            callback.onFailed(jsonObject);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    member = false;
                    if (callback != null) {
                        callback.onFailed(e);
                    }
                }
            };
            DataInvokeUtil.getZiMeiTiApi().getPayAssets(userId)
                    .compose(handleAttentionList())
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(observer);
        } else {
            // A null callback on the cache path does nothing.
            if (callback == null) return;
            if (memberInfo == null) {
                callback.onFailed("memberInfo is null");
            } else {
                callback.onSuccess(memberInfo);
            }
        }
    }


    /**
     * 将接口返回的json转换成BaseMessageReciver
     */
    private ObservableTransformer<JSONObject, BaseMessageReciver> handleAttentionList() {
        // Used by every request here: wraps each raw JSONObject in a BaseMessageReciver via
        // readFromJson, so observers can read state, message and orginData.
        return new ObservableTransformer<JSONObject, BaseMessageReciver>() {
            @Override
            public ObservableSource<BaseMessageReciver> apply(Observable<JSONObject> upstream) {

                return upstream.map(new Function<JSONObject, BaseMessageReciver>() {
                    @Override
                    public BaseMessageReciver apply(JSONObject jsonObject) throws Exception {
                        BaseMessageReciver baseMessageReciver = new BaseMessageReciver();
                        baseMessageReciver.readFromJson(jsonObject);
                        return baseMessageReciver;
                    }
                });
            }
        };
    }


    public void getVipGoods(VipGoodsCallback callback) {
        // Passes an empty string as paramMeta.
        getVipGoods(callback, "");
    }


    /**
     * Results go only to the callback and nothing is cached. onFailed gets the server message when
     * state is false, an empty string when parsing throws, and the exception message on a network
     * error.
     */
    public void getVipGoods(VipGoodsCallback callback, String paramMeta) {
        BaseObserver observer = new BaseObserver<BaseMessageReciver>() {
            @Override
            public void onNext(BaseMessageReciver jsonObject) {
                Log.e(TAG, "jsonObject  " + jsonObject);
                if (callback != null) {
                    try {
                        if (jsonObject.state) {
                            // Here "data" is parsed directly into VipGoods, while the member
                            // response nests its payload under meta.
                            String data = jsonObject.orginData.optString("data");
                            Gson gson = new Gson();
                            VipGoods vipGoods = gson.fromJson(data, VipGoods.class);
                            callback.onSuccess(vipGoods);
                        } else {
                            callback.onFailed(jsonObject.message);
                            Log.d(TAG, "getVipGoods state is false");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed("");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "getVipGoods onError");
                if (callback != null) {
                    callback.onFailed(e.getMessage());
                }
                e.printStackTrace();
            }
        };
        DataInvokeUtil.getZiMeiTiApi().getVipGoods(paramMeta)
                .compose(handleAttentionList())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(observer);
    }


    public interface MemberCallback {
        void isMember(boolean member);
    }

    public interface MemberInfoCallback {
        void onSuccess(MemberInfo memberInfo);

        void onFailed(Object object);
    }

    public interface VipGoodsCallback {
        void onSuccess(VipGoods vipGoods);

        void onFailed(Object object);
    }

    public interface MemberInfoObserver {
        void onChanged(MemberInfo memberInfo);
    }

    /**
     * Backed by android.database.Observable, whose registerObserver rejects null and already
     * registered observers with an exception.
     */
    private class MemberInfoObservable extends android.database.Observable<MemberInfoObserver> {

        public void notifyChanged() {
            // Walks from the end so an observer may unregister itself inside onChanged without
            // shifting unvisited entries; it passes the current memberInfo field as it stands.
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged(memberInfo);
            }
        }
    }

}
