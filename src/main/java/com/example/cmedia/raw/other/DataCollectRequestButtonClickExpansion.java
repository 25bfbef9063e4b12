/*
 * Sends user interaction events for tracking. Each static method builds a new string-to-string map
 * whose type entry names the event, adds that event's details, and passes the map to the shared
 * TransferManager instance through eventTrackOfChannel, with a channel name equal to the type
 * value. The methods keep no state between calls, so they can be called in any order.
 */
package com.example.cmedia.raw.other;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class DataCollectRequestButtonClickExpansion {
    /**
     * Action codes sent as the action value; 1 and -1 are the only codes the annotation below
     * lists.
     */
    public static final int POSITIVE_ACTION = 1;
    public static final int NEGATIVE_ACTION = -1;

    /**
     * With SOURCE retention this IntDef limit is checked only by Android lint at build time; at
     * run time any int passes through and is sent unchanged.
     */
    @IntDef({POSITIVE_ACTION,NEGATIVE_ACTION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action{}

    public static void operateComment(String catalogClass, @Action int action, String catalogName, String articleTitle,
                                      String content,String replayUserName,String beReplayUserName,
                                      String replayUserID,String beReplayUserID){
        // HashMap accepts null values, so a null argument becomes an entry with a null value
        // instead of failing here.
        Map<String,String> params = new HashMap<>();
        params.put("type","comment");
        // Concatenating with an empty string turns the int into its decimal text, so
        // NEGATIVE_ACTION is sent as "-1".
        params.put("action",action+"");
        params.put("catalogId",catalogName);
        params.put("articleId",articleTitle);
        params.put("content",content);
        params.put("replayUserName",replayUserName);
        params.put("beReplayUserName",beReplayUserName);
        params.put("replayUserId",replayUserID);
        params.put("beReplayUserId",beReplayUserID);
        TransferManager.getInstace().eventTrackOfChannel(params,"comment");
    }

    public static void operateLike(String catalogClass, @Action int action, String catalogName, String articleTitle,String nickName,String userID){
        Map<String,String> params = new HashMap<>();
        params.put("type","praise");
        params.put("action",action+"");
        params.put("catalogId",catalogName);
        params.put("articleId",articleTitle);
        params.put("nickName",nickName);
        params.put("userId",userID);
        TransferManager.getInstace().eventTrackOfChannel(params,"praise");
    }

    /**
     * Unlike the other events, this one carries no action entry.
     */
    public static void forward(String catalogLevelName,String url,String destType,String fromCatalogId,String fromArticleId,String toCatalogId,String toArticleId){
        Map<String,String> params = new HashMap<>();
        params.put("type","forward");
        params.put("url",url);
        params.put("destType",destType);
        params.put("catalogId",fromCatalogId);
        params.put("articleId",fromArticleId);
        params.put("catalogName",toCatalogId);
        params.put("articleTitle",toArticleId);
        TransferManager.getInstace().eventTrackOfChannel(params,"forward");
    }

    /**
     * Here action is the fourth parameter rather than the second, so callers must pass it after
     * mediaName.
     */
    public static void operateMeidaAttention(String catalogClass,String mediaId,String mediaName,@Action int action,String userId,String userName){
        Map<String,String> params = new HashMap<>();
        params.put("type","follow");
        params.put("mediaId",mediaId);
        params.put("mediaName",mediaName);
        params.put("action",action+"");
        params.put("flowerId",userId);
        params.put("flowerName",userName);

        TransferManager.getInstace().eventTrackOfChannel(params,"follow");
    }
}
