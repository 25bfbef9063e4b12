package com.example.cmedia.raw.other;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The ad platform's statistics: a shown or clicked ad calls its show or click URL, in the
 * background; the answer is not read.
 */
public class AfpStaticsUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public static void showStatics(IAdResultItem item) {
        if (item != null) {
            invoke(item.getShowInvokeUrl());
        }
    }

    public static void clickStatics(IAdResultItem item) {
        if (item != null) {
            invoke(item.getClickInvokeUrl());
        }
    }

    private static void invoke(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return;
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
