/*
 * Runs the sub-app's start-up steps. getOtherConfig first reads the configuration stored from an
 * earlier start, then asks the server for a new one; on a good answer it stores the answer's JSON
 * text and applies it. initImageLoader sets up the shared image loader the first time it is
 * called.
 */
package com.example.cmedia.raw.other;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONObject;

/**
 * Start-up work of the sub-app: the other configuration and the image loader.
 */
public class AppInit {

    /**
     * Applies the other configuration kept from the last start, then fetches
     * api/other/configuration; a good answer is applied and kept.
     */
    public static void getOtherConfig() {
        final Context context = DataInvokeUtil.mContext;
        // Without a context on DataInvokeUtil, nothing is read or requested.
        if (context == null) {
            return;
        }
        // The stored copy is read before the request goes out, so the configuration from the last
        // start stays in force when the request fails.
        OtherConfigUtil.readBuffer(context);
        final OtherConfigReceiver result = new OtherConfigReceiver();
        DataInvokeUtil.request("GET", "api/other/configuration", new java.util.LinkedHashMap<>(),
                new LoadNetworkBack<OtherConfigReceiver>() {
                    @Override
                    public void Success(OtherConfigReceiver receiver) {
                        // Only an answer with state set and its raw JSON present is used. The
                        // answer is saved before init, so the next start's readBuffer sees it.
                        if (receiver.state && receiver.orginData != null) {
                            OtherConfigUtil.saveBuffer(receiver.orginData.toString());
                            OtherConfigUtil.init(receiver, context);
                        }
                    }

                    @Override
                    public void Failure(Object reason) {
                    }

                    @Override
                    public void otherData(String error) {
                    }
                }, result);
    }

    public static void initImageLoader(Context context) {
        // The check makes repeated calls harmless: the loader is only initialised the first time.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
    }
}
