/*
 * Reads one page of comments from a server answer after the base fields; a refused answer or one
 * without data stops after the base read, and a missing total or paging keeps total and more as
 * they were.
 */
package com.example.cmedia.raw.other;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A page of comments (data.meta) with the total count (data.total) and whether more pages follow.
 */
public class CommentListDataReciver extends BaseMessageReciver {
    public List<NewsCommentItem> commentList;

    @Override
    public void readFromJson(JSONObject obj) throws JSONException {
        super.readFromJson(obj);
        if (!state) {
            return;
        }
        JSONObject data = obj.optJSONObject("data");
        if (data == null) {
            return;
        }
        total = data.optLong("total", total);
        JSONObject paging = data.optJSONObject("paging");
        if (paging != null) {
            // For example, currentPage 2 with lastPage 3 gives true, and 3 with 3 gives false;
            // missing keys read as 0.
            more = paging.optInt("currentPage") < paging.optInt("lastPage");
        }
        JSONArray meta = data.optJSONArray("meta");
        // A missing meta array parses as "[]" into an empty list, so commentList is null only when
        // the read stopped early.
        commentList = com.alibaba.fastjson.JSON.parseArray(meta != null ? meta.toString() : "[]", NewsCommentItem.class);
    }
}
