/*
 * Parses a reply answer into its state, an error text, the paging and the replies.
 */
package com.example.cmedia.raw.other;

import com.alibaba.fastjson.JSON;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * The answer of a reply request: the replies of a page (data.meta, with paging), or for a new
 * reply or a like just state and errorMsg.
 */
public class ReplyListHelper implements IJsonParsable {
    public boolean state;
    public String errorMsg = "";
    public int page = 1;
    public int pages = 1;
    public List<ReplyCommentItem> replyCommentItemList = new ArrayList<>();

    @Override
    public void readFromJson(JSONObject obj) throws JSONException {
        state = obj.optBoolean("state");
        JSONObject error = obj.optJSONObject("error");
        // The error's description is preferred, then the top-level message; org.json optString
        // gives an empty string when both are absent.
        errorMsg = error != null ? error.optString("description", obj.optString("message")) : obj.optString("message");
        JSONObject data = obj.optJSONObject("data");
        if (data == null) {
            return;
        }
        JSONObject paging = data.optJSONObject("paging");
        if (paging != null) {
            // With paging {"currentPage":2,"lastPage":5}, page is 2 and pages is 5; a missing key
            // keeps 1.
            page = paging.optInt("currentPage", 1);
            pages = paging.optInt("lastPage", 1);
        }
        JSONArray meta = data.optJSONArray("meta");
        if (meta != null) {
            // The list is replaced, not appended to; with no meta it stays empty.
            replyCommentItemList = JSON.parseArray(meta.toString(), ReplyCommentItem.class);
        }
    }

    @Override
    public void responseHeader(Header[] headers) {
    }
}
