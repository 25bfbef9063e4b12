package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * The reading history kept on the device: per article id, the article as JSON (newsContent) and
 * when it was read last.
 */
public class CollectionUtils {
    private static final String PREFS = "appfac_read_history";

    public static class ReadRecord {
        public String newsId;
        public String newsContent;
        public long readTime;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The record of the article, or null when it was never read.
     */
    public static ReadRecord getReadItem(Context context, ArticleItem item) {
        if (context == null || item == null) {
            return null;
        }
        String json = prefs(context).getString(String.valueOf(item.getId()), null);
        return json != null ? JSON.parseObject(json, ReadRecord.class) : null;
    }

    public static void addReadRecord(Context context, ArticleItem item) {
        if (context == null || item == null) {
            return;
        }
        ReadRecord record = new ReadRecord();
        record.newsId = String.valueOf(item.getId());
        record.newsContent = item.toJsonString();
        record.readTime = System.currentTimeMillis();
        prefs(context).edit().putString(record.newsId, JSON.toJSONString(record)).apply();
    }
}
