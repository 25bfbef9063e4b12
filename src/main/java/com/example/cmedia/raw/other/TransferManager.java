/*
 * A process-wide singleton that fans events out to registered trackers. eventTrackOfChannel stores
 * a copy of each event, with its name under "event", in a list capped at KEEP. It then calls a
 * snapshot of the trackers outside the lock. getRecentEvents returns a read-only snapshot of the
 * stored events, so callers never see later changes.
 */
package com.example.cmedia.raw.other;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands the sub-app's tracking events (see ReportManager) to the trackers registered with it and
 * keeps the latest ones.
 */
public class TransferManager {
    private static TransferManager instance;
    /**
     * When the 101st event arrives, the oldest one is removed, so at most 100 are kept.
     */
    private static final int KEEP = 100;

    public interface EventTracker {
        void onEvent(String event, Map<String, String> params);
    }

    private final List<EventTracker> trackers = new ArrayList<>();
    private final List<Map<String, String>> recent = new ArrayList<>();

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized TransferManager getInstace() {
        if (instance == null) {
            instance = new TransferManager();
        }
        return instance;
    }

    public synchronized void addTracker(EventTracker tracker) {
        trackers.add(tracker);
    }

    public synchronized void removeTracker(EventTracker tracker) {
        trackers.remove(tracker);
    }

    /**
     * The latest events, oldest first; each map holds the event's fields and "event".
     */
    public synchronized List<Map<String, String>> getRecentEvents() {
        return Collections.unmodifiableList(new ArrayList<>(recent));
    }

    public void eventTrackOfChannel(Map<String, String> params, String event) {
        List<EventTracker> copy;
        synchronized (this) {
            // A copy, so later changes to the caller's map do not alter the record. A param
            // already named "event" is overwritten by the event name.
            Map<String, String> record = new HashMap<>(params);
            record.put("event", event);
            recent.add(record);
            if (recent.size() > KEEP) {
                recent.remove(0);
            }
            // The trackers are snapshotted so a tracker can add or remove trackers during its
            // callback without breaking the loop. The callbacks then run without holding the lock.
            copy = new ArrayList<>(trackers);
        }
        Log.d("TransferManager", event + " " + params);
        for (EventTracker tracker : copy) {
            // Trackers get the caller's own params map, without the "event" entry that the record
            // carries.
            tracker.onEvent(event, params);
        }
    }
}
