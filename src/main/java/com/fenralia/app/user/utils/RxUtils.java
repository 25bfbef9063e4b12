package com.fenralia.app.user.utils;

import com.fenralia.app.user.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Stream steps shared by the user SDK's requests.
 */
public class RxUtils {

    /**
     * Runs the request on the io scheduler and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Turns a login answer ({"state":true,"data":{user}}) into a UserInfo marked with the login
     * type; a false state or an empty body ends the stream with the answer's message.
     */
    public static ObservableTransformer<Response<JSONObject>, UserInfo> userResponseTransform(String loginType) {
        return upstream -> upstream.flatMap(response -> {
            JSONObject body = response.body();
            if (!response.isSuccessful() || body == null) {
                return Observable.error(new Exception("HTTP " + response.code()));
            }
            if (!body.optBoolean("state", false)) {
                JSONObject error = body.optJSONObject("error");
                String message = error != null ? error.optString("description", body.optString("message"))
                        : body.optString("message");
                return Observable.error(new Exception(message));
            }
            UserInfo userInfo = UserInfo.parse(body.optJSONObject("data"));
            userInfo.setLoginType(loginType);
            return Observable.just(userInfo);
        });
    }

    /**
     * The spider platform shares the sub-app's account: a user without a spider id takes its own
     * user id as one.
     */
    public static ObservableTransformer<UserInfo, UserInfo> spiderTransform() {
        return upstream -> upstream.map(userInfo -> {
            if (userInfo.getSpider_userid() == null || userInfo.getSpider_userid().isEmpty()) {
                userInfo.setSpider_userid(userInfo.getUserid());
            }
            return userInfo;
        });
    }
}
