// Stand-in for Baidu search's SuggestionSearch (com.baidu.mapapi.search.sug), not the vendor SDK.
// With no place data in this build, the one suggestion is what was typed, in the city asked for
// (no coordinates). Answers on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(final SuggestionSearchOption option) {
        if (destroyed || option == null || option.mCity == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || destroyed) {
                    return;
                }
                List<SuggestionResult.SuggestionInfo> list = null;
                if (!TextUtils.isEmpty(option.mKeyword)) {
                    SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                    info.key = option.mKeyword;
                    info.city = option.mCity;
                    info.district = "";
                    info.uid = "";
                    list = new ArrayList<>();
                    list.add(info);
                }
                listener.onGetSuggestionResult(new SuggestionResult(list));
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
