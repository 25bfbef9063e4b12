/*
 * Holds one search hit as public fields with no behavior. Unset references stay null and numbers
 * stay 0, and both hit counts explicitly start at 0. The untyped lists accept elements of any
 * type, so readers must cast what they take out.
 */
package com.example.cmedia.raw.other;

import java.util.List;

public class SearchByesitem {
    public long docId;
    public int appId;
    public String title;
    public String summary;
    public int catalogId;
    public int statu;
    public int commentCount;
    public String prop4;
    public int virtualHitCount;
    public long interactionCount;
    public int type;
    public int image_counts;
    public String logo;
    public String createTime;
    public int commentFlag;
    public String ReferTarget;
    public String referName;
    public String author;
    public int catalogType;
    public String publishdate_format;
    public int hitCount_format = 0;
    public int hitCount = 0;
    public String publishDate;
    public SearchByesitem.HightLightBean hightLight;
    public List<?> tags;
    public String url;
    public List<?> keyWord;
    public List<?> labelImage;
    public List<?> labelVideo;
    public List<?> labelAudio;
    public List<?> labelText;
    public List<?> auditText;
    public List<?> auditImage;
    public List<?> auditAudio;
    public List<?> auditVideo;
    public List<?> esLabelVo;

    /**
     * Pair of title and content strings kept in the hightLight field.
     */
    public static class HightLightBean {
        public String title;
        public String content;
    }
}
