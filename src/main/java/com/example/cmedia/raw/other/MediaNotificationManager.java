/*
 * Builds and posts the single notification of an audio player service. Its one action sends a
 * broadcast to this app's package only, and the type picks the live or the on-demand toggle
 * action. setType and setCatalogItem only affect the next buildNotification or show call. Every
 * post and the cancel use NOTIFICATION_ID, so each show replaces the notification shown before.
 */
package com.example.cmedia.raw.other;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.example.cmedia.R;

/**
 * The notification of a playing audio (live, on demand, or an article read aloud): its title,
 * its catalog, and a play / pause action that toggles the player through the service's
 * TOGGLE_AUDIO broadcast.
 */
public class MediaNotificationManager {
    public static final int TYPE_LIVE = 1;
    public static final int TYPE_VOD = 2;
    public static final int TYPE_IMAGE_TEXT = 3;

    public static final int NOTIFICATION_ID = 0x6d6e;
    private static final String CHANNEL_ID = "cmedia_audio";

    private final Service service;
    private final NotificationManager notificationManager;
    private int type;
    private CatalogItem catalogItem;

    public MediaNotificationManager(Service service, int type) {
        this.service = service;
        this.type = type;
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist from Android O on, or notifications posted to it are not shown;
        // creating it again with the same id does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    service.getString(R.string.audio_notification_channel), NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setCatalogItem(CatalogItem catalogItem) {
        this.catalogItem = catalogItem;
    }

    /** The notification for the item, with a pause action while playing and a play action else. */
    public Notification buildNotification(ArticleItem item, boolean playing) {
        // Only TYPE_LIVE uses the live toggle; TYPE_VOD and TYPE_IMAGE_TEXT both send the
        // on-demand one.
        String toggleAction = type == TYPE_LIVE ? AudioLiveBroadcast.TOGGLE_AUDIO : AudioVodBroadcast.TOGGLE_AUDIO;
        // setPackage keeps the toggle broadcast inside this app.
        Intent toggle = new Intent(toggleAction).setPackage(service.getPackageName());
        // FLAG_IMMUTABLE exists only from API 23, hence the check; from Android 12 a PendingIntent
        // must state its mutability.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        // The type is the request code, so TYPE_VOD and TYPE_IMAGE_TEXT get separate
        // PendingIntents even though they share an action. FLAG_UPDATE_CURRENT reuses the one
        // already made for a type.
        PendingIntent togglePending = PendingIntent.getBroadcast(service, type, toggle, flags);
        // With no catalog set, null is passed as the content text.
        String catalogName = catalogItem != null ? catalogItem.getCatname() : null;
        return new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(item != null ? item.getTitle() : "")
                .setContentText(catalogName)
                .setOngoing(playing)
                .setOnlyAlertOnce(true)
                .addAction(0, service.getString(playing ? R.string.audio_notification_pause : R.string.audio_notification_play), togglePending)
                .build();
    }

    /** Shows (or updates) the notification. */
    public void show(ArticleItem item, boolean playing) {
        // If the system gave no NotificationManager, show and onDestroy do nothing.
        if (notificationManager != null) {
            notificationManager.notify(NOTIFICATION_ID, buildNotification(item, playing));
        }
    }

    /** Removes the notification. */
    public void onDestroy() {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }
}
