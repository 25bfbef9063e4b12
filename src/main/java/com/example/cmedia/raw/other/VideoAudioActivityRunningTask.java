package com.example.cmedia.raw.other;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The video and audio detail pages that are open. A detail page clears the others before it adds
 * itself, so at most one of each kind plays at a time.
 */
public class VideoAudioActivityRunningTask {

    public static final List<Activity> VideoActivity = new ArrayList<>();
    public static final List<Activity> AudioActivity = new ArrayList<>();

    /** Finishes every open video page and forgets them. */
    public static void clearAllVideoTask() {
        finishAll(VideoActivity);
    }

    /** Finishes every open audio page and forgets them. */
    public static void clearAllAudioTask() {
        finishAll(AudioActivity);
    }

    private static void finishAll(List<Activity> activities) {
        // A copy is walked, since a page may remove itself while it finishes.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
