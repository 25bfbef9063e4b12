// Stand-in for the voice helper's speech engine (the asr module's IAsrHelperProvider over Baidu speech
// recognition), not the vendor SDK. There is no microphone or recognition here: the engine "hears" the
// words set with setSpeech(...) by a test, as AMapLocationClient.setPosition sets the position, and
// hands them to the AsrEventListener as Baidu's engine does: a partial result (best_result, and in
// results_nlu the commands it understood, each a domain, an intent and its name under
// object[domain + intent]), then the end of recognition, on the main thread after start (or, with
// setSpeechUntilStopped, once the user stops it: sendStop). With no
// words set it hears nothing and ends with no result. ARouter's stand-in finds it for IAsrHelperProvider.
package com.fenralia.app.asr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.cmedia.raw.other.AsrEventListener;
import com.example.cmedia.raw.other.IAsrHelperProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsrHelperProvider implements IAsrHelperProvider {
    private static String words;
    private static String[] understood = new String[0];
    private static boolean untilStopped;

    private Handler main;
    private AsrEventListener listener;
    /** The end of a recognition that waits for sendStop (setSpeechUntilStopped); null when none. */
    private Runnable heardWhenStopped;

    /**
     * What the engine hears next (null: nothing), and the commands it understands in it, given as
     * triples domain, intent, name (e.g. "baoliao", "301", "爆料").
     */
    public static synchronized void setSpeech(String heard, String... commands) {
        words = heard;
        understood = commands.clone();
        untilStopped = false;
    }

    /** As setSpeech, but the engine listens on until the user stops it (sendStop), and only then ends with the words. */
    public static synchronized void setSpeechUntilStopped(String heard, String... commands) {
        setSpeech(heard, commands);
        untilStopped = true;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void init(Context context, AsrEventListener listener) {
        this.listener = listener;
        this.main = new Handler(Looper.getMainLooper());
    }

    @Override
    public void loadOfflineEngine(String asrOfflinePath) {
    }

    @Override
    public void unloadOfflineEngine() {
    }

    @Override
    public void start(String asrOfflinePath) {
        final String heard;
        final String[] commands;
        final boolean waits;
        synchronized (AsrHelperProvider.class) {
            heard = words;
            commands = understood;
            waits = untilStopped;
        }
        if (main == null) {
            return;
        }
        Runnable hears = () -> {
            if (listener == null) {
                return;
            }
            if (heard != null) {
                String partial = partialResult(heard, commands);
                listener.onAsrPartial(partial, new byte[0], 0, 0);
            }
            listener.onAsrExit("{\"error\":0}", new byte[0], 0, 0);
        };
        if (waits) {
            heardWhenStopped = hears;
        } else {
            main.post(hears);
        }
    }

    private static String partialResult(String heard, String[] commands) {
        try {
            JSONArray results = new JSONArray();
            for (int i = 0; i + 2 < commands.length; i += 3) {
                JSONObject object = new JSONObject().put(commands[i] + commands[i + 1], commands[i + 2]);
                results.put(new JSONObject().put("domain", commands[i]).put("intent", commands[i + 1])
                        .put("raw_text", heard).put("object", object));
            }
            JSONObject nlu = new JSONObject().put("raw_text", heard).put("results", results);
            return new JSONObject().put("result_type", "final_result").put("best_result", heard)
                    .put("results_recognition", new JSONArray().put(heard)).put("results_nlu", nlu.toString()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void sendStop() {
        if (main != null && heardWhenStopped != null) {
            main.post(heardWhenStopped);
        }
        heardWhenStopped = null;
    }

    @Override
    public void sendCancel() {
        if (main != null) {
            main.removeCallbacksAndMessages(null);
        }
        heardWhenStopped = null;
    }

    @Override
    public void release() {
        sendCancel();
        listener = null;
    }
}
