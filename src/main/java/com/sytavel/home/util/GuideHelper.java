/*
 * Shows a server-configured image guide on a GuidePageView and records when the user finishes it.
 * with() must be called first: it stores the context and view and ties the view's success callback
 * to hideGuide. It also clears the view and context when that view is detached from the window and
 * restores them on reattach. load(item) fetches the current guide config and shows its images only
 * when the config's module path equals item. hideGuide hides the view and sends a record carrying
 * the config id that load remembered.
 */
package com.sytavel.home.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.sytavel.home.bean.GuideConfigInfo;
import com.sytavel.home.bean.OperateGuideRecordReq;
import com.sytavel.home.widget.GuidePageView;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;

import java.util.ArrayList;
import java.util.List;

public class GuideHelper {
    public static final String TAG = "GuideHelper";
    private volatile static GuideHelper instance;
    private Context mContext;
    private GuidePageView guidePageView;
    /**
     * Overwritten by each successful load, even when the path does not match; hideGuide sends the
     * last stored value, which is null if no load has succeeded.
     */
    private String appOperateGuideConfigId;

    public static GuideHelper INSTANCE() {
        if (instance == null) {
            synchronized (GuideHelper.class) {
                if (instance == null) {
                    instance = new GuideHelper();
                }
            }
        }
        return instance;
    }

    public GuideHelper() {
    }

    /**
     * As a singleton, each call rebinds the one shared helper to the latest view and context.
     */
    public GuideHelper with(Context mContext, GuidePageView pageView) {
        this.guidePageView = pageView;
        this.mContext = mContext;
        guidePageView.setListener(new GuidePageView.OnSuccessListener() {
            @Override
            public void onSuccess() {
                hideGuide();
            }
        });
        guidePageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // On reattach the view and context are restored only if nothing was bound in the
                // meantime.
                if (guidePageView == null) {
                    guidePageView = pageView;
                    GuideHelper.this.mContext = mContext;
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Clears the binding only if it still belongs to this view, so a stale view
                // detaching cannot wipe a newer binding.
                if (guidePageView == pageView) {
                    guidePageView = null;
                    GuideHelper.this.mContext = null;
                }
            }
        });
        return this;
    }

    public void load(String item) {
        Log.i(TAG, "tab路由: " + item);
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        service.getGuideConfigValid("6.1.1")
            .enqueue(new MyCallback<Result<GuideConfigInfo>>(mContext) {
                @Override
                protected void onSuccess(Result<GuideConfigInfo> resp) {
                    if (resp != null && resp.getData() != null) {
                        GuideConfigInfo info = resp.getData();
                        String routerPath = info.getLocationModulePath();
                        appOperateGuideConfigId = info.getId();
                        // TextUtils.equals also treats two nulls as equal, so a config with no
                        // module path shows its guide when item is null.
                        if (TextUtils.equals(routerPath, item)) {
                            List<String> imgUrlArrays = new ArrayList<>(info.getImgUrlArrays());
                            showGuide(imgUrlArrays);
                        }
                    }
                }

                @Override
                protected void onFail(String msg, int code) {

                }
            });
    }

    private void showGuide(List<String> guideData) {
        // Null after the bound view was detached; the guide is then skipped.
        if (guidePageView != null) {
            guidePageView.setVisibility(View.VISIBLE);
            guidePageView.refreshView(guideData);
        }
    }

    private void hideGuide() {
        if (guidePageView != null) {
            guidePageView.setVisibility(View.GONE);
        }

        // The record is sent even if no view was bound, using whatever id the last load stored.
        OperateGuideRecordReq req = new OperateGuideRecordReq(appOperateGuideConfigId);
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        service.operateGuideRecord(req).enqueue(new MyCallback<Result<String>>(mContext) {
            @Override
            protected void onSuccess(Result<String> resp) {
                Log.i(TAG, "保存引导页记录onSuccess");
            }

            @Override
            protected void onFail(String msg, int code) {
                Log.i(TAG, "保存引导页记录onFail: "+msg);
            }
        });
    }

}
