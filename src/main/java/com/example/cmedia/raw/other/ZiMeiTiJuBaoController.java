package com.example.cmedia.raw.other;

import com.fenralia.app.user.controller.BaseController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * Reports (jubao) a user of the sub-app, a self-media author or a tip-off poster: the reason
 * chosen and an optional description go to the server with the reporting user.
 */
public class ZiMeiTiJuBaoController extends BaseController {

    public interface JuBaoCallback {
        void onJuBaoSuccess();

        /**
         * @param message the server's description of the failure, or null
         */
        void onJuBaoFailed(String message);
    }

    public void juBao(String userId, String reportUserId, String reason, String content, JuBaoCallback callback) {
        DataInvokeUtil.getZiMeiTiApi().report(userId, reportUserId, reason, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject result) {
                        // A missing "state" counts as failure.
                        if (result.optBoolean("state", false)) {
                            callback.onJuBaoSuccess();
                        } else {
                            JSONObject error = result.optJSONObject("error");
                            callback.onJuBaoFailed(error != null ? error.optString("description", null) : null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onJuBaoFailed(null);
                    }
                });
    }
}
