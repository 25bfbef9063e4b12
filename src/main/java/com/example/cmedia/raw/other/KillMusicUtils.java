/*
 * Controls audio playback by starting the vod or live play service with an int "Action" extra, and
 * shows or hides floating windows. The player float is driven by local "ShowAction" and
 * "HideAction" broadcasts, and the read-news float is dismissed through EasyFloat by its tag. The
 * two stop methods send Action 4 and also dismiss the read-news float. stopAudioPlay stops live
 * first, then vod, then hides the player float.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class KillMusicUtils {
    public static void stopAudioVod(Context context){
        Intent playIntent = new Intent();
        playIntent.putExtra("Action",4);
        playIntent.setClass(context,AudioVodPlayService.class);
        // startService delivers the intent to the service even when it is already running, so
        // repeated calls each carry their own Action.
        context.startService(playIntent);
        hideReadNewsWin(context);
    }

    public static void stopAudioLive(Context context){
        Intent playIntent = new Intent();
        playIntent.putExtra("Action",4);
        playIntent.setClass(context,AudioLivePlayService.class);
        context.startService(playIntent);
        hideReadNewsWin(context);
    }
    public static void stopAudioPlay(Context context){
        stopAudioLive(context);
        stopAudioVod(context);
        hideFloatWin(context);
    }
    public static void hideFloatWin(Context context){
        Intent intent = new Intent();
        intent.setAction("HideAction");
        // Local broadcasts reach only receivers registered with LocalBroadcastManager in this
        // process for the same action string.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    public static void hideReadNewsWin(Context context){
        // The float is found by the tag "AUDIO_READ_NEWS", so it must have been shown under that
        // exact tag.
        EasyFloat.dismissAppFloat("AUDIO_READ_NEWS");
    }
    public static void audioVodAction(Context context, int action){
        Intent playIntent = new Intent();
        playIntent.putExtra("Action",action);
        playIntent.setClass(context,AudioVodPlayService.class);
        context.startService(playIntent);
    }
    public static void audioLiveAction(Context context, int action){
        Intent playIntent = new Intent();
        playIntent.putExtra("Action",action);
        playIntent.setClass(context,AudioLivePlayService.class);
        context.startService(playIntent);
    }
    /**
     * The receiver for "ShowAction" reads the extras "data", "catalog" and "isAlbum" under these
     * exact keys.
     */
    public static void sendShowFloatWinMsg(Context context, ArticleItem data, CatalogItem catalog ,boolean isAlbum){
        Intent intent = new Intent();
        intent.setAction("ShowAction");
        intent.putExtra("data",data);
        intent.putExtra("catalog",catalog);
        intent.putExtra("isAlbum",isAlbum);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
